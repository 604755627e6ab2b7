// Stand-in for the obfuscated engine: TiledTextureRegion (columns x rows equal tiles; b()/c() are one tile).
package org.anddev.andengine.opengl.a.d;

import org.anddev.andengine.opengl.a.a_2;

public class e extends b {
    private final int cols, rows;

    public e(a_2 texture, int x, int y, int width, int height, int columns, int rows) {
        super(texture, x, y, width / columns, height / rows);
        cols = columns; this.rows = rows;
    }

    public int stubTileCount() { return cols * rows; }

    @Override public e clone() {
        e r = new e(stubTexture(), stubX(), stubY(), b() * cols, c() * rows, cols, rows);
        r.a(stubFlipped());
        return r;
    }
}
