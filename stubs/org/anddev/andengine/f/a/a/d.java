// Stand-in for the obfuscated engine: resolution policy (fill the view with the camera).
package org.anddev.andengine.f.a.a;

public class d {
}
