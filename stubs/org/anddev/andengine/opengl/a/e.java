// Stand-in for the obfuscated engine: TextureOptions (filtering is irrelevant: nothing is drawn).
package org.anddev.andengine.opengl.a;

public class e {
    public static final e b = new e("BILINEAR"), f = new e("BILINEAR_PREMULTIPLYALPHA"), i = new e("DEFAULT");
    private final String name;

    private e(String n) { name = n; }

    @Override public String toString() { return name; }
}
