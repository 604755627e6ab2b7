// Stand-in for the obfuscated engine: TMXTile (global tile id and pixel position in the map).
package org.anddev.andengine.b.a.a.a;

public class m {
    private final int gid, x, y;

    public m(int gid, int x, int y) { this.gid = gid; this.x = x; this.y = y; }

    /** Global tile id, 0 when empty. */
    public int a() { return gid; }

    public int b() { return x; }

    public int c() { return y; }

}
