// Stand-in for the obfuscated engine: TextureSourcePackingException (a region does not fit its texture).
package org.anddev.andengine.opengl.a.a;

public class f extends Exception {
    public f(String message) { super(message); }
}
