// Stand-in for the obfuscated engine: FontManager (keeps nothing; nothing is uploaded).
package org.anddev.andengine.opengl.d;

public class a {
    public void a(e... f) { }
}
