// Stand-in for the obfuscated engine: TiledSprite (shows one tile of a tiled region).
package org.anddev.andengine.b.d;

public class e extends c {
    private int tile;

    public e(float x, float y, org.anddev.andengine.opengl.a.d.e region) { super(x, y, region); }

    /** setCurrentTileIndex */
    public void b(int tileIndex) { tile = tileIndex; }

    /** getCurrentTileIndex */
    public int z() { return tile; }

    public int stubTileCount() { return ((org.anddev.andengine.opengl.a.d.e) stubRegion()).stubTileCount(); }
}
