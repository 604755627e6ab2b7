// Stand-in for the obfuscated engine: TextureRegion (a rectangle of a texture; nothing is drawn).
package org.anddev.andengine.opengl.a.d;

import org.anddev.andengine.opengl.a.a_2;

public class b {
    private final a_2 tex;
    private int x, y;
    private final int w, h;
    private boolean flipped;

    /**
     * Keeps only the rectangle; AndEngine's region also builds a texture coordinate buffer here.
     */
    public b(a_2 texture, int x, int y, int width, int height) { tex = texture; this.x = x; this.y = y; w = width; h = height; }

    public int b() { return w; }

    public int c() { return h; }

    public a_2 stubTexture() { return tex; }
    public int stubX() { return x; }
    public int stubY() { return y; }
    public void stubPlace(int x, int y) { this.x = x; this.y = y; }

    /** setFlippedHorizontal */
    public void a(boolean f) { flipped = f; }

    public boolean stubFlipped() { return flipped; }

    @Override public b clone() { b r = new b(tex, x, y, w, h); r.flipped = flipped; return r; }
}
