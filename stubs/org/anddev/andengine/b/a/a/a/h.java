// Stand-in for the obfuscated engine: TMXTileSet (first gid, image texture, per-tile properties).
package org.anddev.andengine.b.a.a.a;

import java.util.HashMap;
import org.anddev.andengine.opengl.a.a_2;

public class h {
    private final int firstGid;
    private final a_2 texture;
    private final HashMap<Integer, i> tileProps = new HashMap<>();

    public h(int firstGid, a_2 texture) {
        this.firstGid = firstGid; this.texture = texture;
    }

    /** The tileset image's texture. */
    public a_2 b() { return texture; }

    public int stubFirstGid() { return firstGid; }

    /** Properties of the tile with this local id (created on demand). */
    public i stubProps(int localId) { return tileProps.computeIfAbsent(localId, x -> new i()); }

    /** Properties of the tile with this global id, or null when it has none. */
    public i stubPropsOfGid(int gid) { i p = tileProps.get(gid - firstGid); return p == null || p.isEmpty() ? null : p; }
}
