// Stand-in for the obfuscated engine: ParallaxEntity (a shape repeated across the width, moved by factor * offset).
package org.anddev.andengine.b.b.a;

import javax.microedition.khronos.opengles.GL10;

public class c {
    private final float factor;
    private final org.anddev.andengine.b.c.d shape;

    public c(float parallaxFactor, org.anddev.andengine.b.c.d shape) { factor = parallaxFactor; this.shape = shape; }

    public org.anddev.andengine.b.c.d stubShape() { return shape; }

    /** Horizontal shift of the first copy for a parallax offset (between -width and 0). */
    public float stubShift(float offset) {
        float w = shape.i() * shape.stubScaleX();
        if (w <= 0) return 0;
        float s = (factor * offset) % w;
        return s > 0 ? s - w : s;
    }

    void stubDraw(GL10 gl, float offset, float width) {
        float w = shape.i() * shape.stubScaleX();
        if (w <= 0) return;
        for (float x = stubShift(offset); x < width; x += w) shape.stubDraw(gl, x, 0);
    }
}
