// Stand-in for the obfuscated engine: TextureOptions (filtering is irrelevant: nothing is drawn).
package org.anddev.andengine.opengl.a;

public class e {
    public static final e b = new e(), f = new e(), i = new e();

    private e() { }
}
