// Stand-in for the obfuscated engine: TextureRegionFactory (regions sized from the asset images).
package org.anddev.andengine.opengl.a.d;

import android.content.Context;
import org.anddev.andengine.opengl.a.a_2;

public final class c {
    private static String base = "";

    /** setAssetBasePath */
    public static void a(String path) { base = path == null ? "" : path; }

    public static b a(a_2 texture, Context ctx, String asset, int x, int y) {
        org.anddev.andengine.opengl.a.c.a_2 s = new org.anddev.andengine.opengl.a.c.a_2(ctx, base + asset);
        texture.stubCheck(s, x, y);
        return new b(texture, x, y, s.stubWidth(), s.stubHeight());
    }

    public static e a(a_2 texture, Context ctx, String asset, int x, int y, int columns, int rows) {
        org.anddev.andengine.opengl.a.c.a_2 s = new org.anddev.andengine.opengl.a.c.a_2(ctx, base + asset);
        texture.stubCheck(s, x, y);
        return new e(texture, x, y, s.stubWidth(), s.stubHeight(), columns, rows);
    }

    /** The region's place in the texture is set when the texture is built. */
    public static b a(org.anddev.andengine.opengl.a.f texture, Context ctx, String asset) {
        org.anddev.andengine.opengl.a.c.a_2 s = new org.anddev.andengine.opengl.a.c.a_2(ctx, base + asset);
        b r = new b(texture, 0, 0, s.stubWidth(), s.stubHeight());
        texture.stubAdd(r);
        return r;
    }
}
