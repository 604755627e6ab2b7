// Stand-in for the obfuscated engine: MusicFactory (opens the asset, so a missing file fails).
package org.anddev.andengine.d.b;

import android.content.Context;
import java.io.IOException;

public final class a {
    private static String base = "";

    /** setAssetBasePath */
    public static void a(String path) { base = path == null ? "" : path; }

    public static c a(b manager, Context ctx, String asset) throws IOException {
        String path = base + asset;
        ctx.getAssets().open(path).close();
        return new c();
    }
}
