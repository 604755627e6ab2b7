// Stand-in for the obfuscated engine: Texture (an atlas of asset images; nothing is uploaded or drawn).
package org.anddev.andengine.opengl.a;

public class a_2 {
    private final int w, h;

    public a_2(int width, int height, e options) { w = width; h = height; }

    public int stubWidth() { return w; }
    public int stubHeight() { return h; }

    /** Checks that a source placed at x,y lies inside the atlas, as the engine does. */
    public void stubCheck(org.anddev.andengine.opengl.a.c.b src, int x, int y) {
        if (x < 0 || y < 0 || x + src.stubWidth() > w || y + src.stubHeight() > h)
            throw new IllegalArgumentException("Texture source must not exceed the bounds of the texture: " + src);
    }
}
