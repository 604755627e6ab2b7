// Stand-in for the obfuscated engine: ParallaxEntity (a shape repeated across the width, moved by factor * offset).
package org.anddev.andengine.b.b.a;

import javax.microedition.khronos.opengles.GL10;

public class c {
    private final float factor;
    private final org.anddev.andengine.b.c.d shape;

    public c(float parallaxFactor, org.anddev.andengine.b.c.d shape) { factor = parallaxFactor; this.shape = shape; }

    public org.anddev.andengine.b.c.d stubShape() { return shape; }

    /** Draws copies side by side across the width, the first shifted by the parallax offset (between -w and 0). */
    void stubDraw(GL10 gl, float offset, float width) {
        float w = shape.i() * shape.stubScaleX();
        if (w <= 0) return;
        float s = (factor * offset) % w;
        for (float x = s > 0 ? s - w : s; x < width; x += w) shape.stubDraw(gl, x, 0);
    }
}
