// Stand-in for the obfuscated engine: TMXLayer (a grid of tiles; an entity for a scene layer; nothing is drawn).
package org.anddev.andengine.b.a.a.a;

public class r extends org.anddev.andengine.b.c.d {
    private final String name;
    private final int cols, rows;
    private final m[] tiles;

    public r(String name, int columns, int rows, int tileWidth, int tileHeight) {
        super(0, 0, columns * tileWidth, rows * tileHeight);
        this.name = name; cols = columns; this.rows = rows;
        tiles = new m[columns * rows];
    }

    public String a() { return name; }

    public int b() { return cols; }

    public int c() { return rows; }

    /** The tile at column, row. */
    public m a(int column, int row) { return tiles[row * cols + column]; }

    public void stubSet(int column, int row, m tile) { tiles[row * cols + column] = tile; }

    /** Mostly empty tiles: the layer does not cover its whole rectangle for the GL stand-in. */
    protected boolean stubFills() { return false; }
}
