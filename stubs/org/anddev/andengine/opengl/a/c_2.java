// Stand-in for the obfuscated engine: TextureManager (keeps nothing; no GL upload).
package org.anddev.andengine.opengl.a;

public class c_2 {
    public void a(a_2... textures) { }

    public void b(a_2 texture) { }
}
