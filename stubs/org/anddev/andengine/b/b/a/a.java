// Stand-in for the obfuscated engine: IBackground with a clear colour (the colour background).
package org.anddev.andengine.b.b.a;

import javax.microedition.khronos.opengles.GL10;

public class a {
    private final float r, g, b;

    public a(float red, float green, float blue) { r = red; g = green; b = blue; }

    public void stubUpdate(float dt) { }

    /** Clears to the colour, then draws what the background holds. */
    public void stubDraw(GL10 gl, org.anddev.andengine.f.b.a_2 camera) {
        gl.glClearColor(r, g, b, 1);
        org.anddev.andengine.opengl.c.b m = org.anddev.andengine.opengl.c.b.stubOf(gl);
        if (m != null) m.stubClear();
    }
}
