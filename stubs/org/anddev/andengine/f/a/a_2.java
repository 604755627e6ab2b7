// Stand-in for the obfuscated engine: ScreenOrientation.
package org.anddev.andengine.f.a;

public enum a_2 { LANDSCAPE, PORTRAIT }
