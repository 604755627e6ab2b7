// Stand-in for the obfuscated engine: TMXTiledMap (tile size, tilesets, tile layers, object groups).
package org.anddev.andengine.b.a.a.a;

import java.util.ArrayList;

public class b {
    private final int tileW, tileH;
    private final ArrayList<h> tileSets = new ArrayList<>();
    private final ArrayList<r> layers = new ArrayList<>();
    private final ArrayList<p> groups = new ArrayList<>();

    public b(int tileWidth, int tileHeight) { tileW = tileWidth; tileH = tileHeight; }

    public ArrayList<h> d() { return tileSets; }

    public ArrayList<r> e() { return layers; }

    public ArrayList<p> f() { return groups; }

    public int stubTileWidth() { return tileW; }
    public int stubTileHeight() { return tileH; }

    /** The tileset holding this global tile id, or null. */
    public h stubTileSetOf(int gid) {
        h found = null;
        for (h t : tileSets) if (t.stubFirstGid() <= gid && (found == null || t.stubFirstGid() > found.stubFirstGid())) found = t;
        return found;
    }
}
