// Stand-in for the obfuscated engine: SoundFactory (opens the asset, so a missing file fails).
package org.anddev.andengine.d.a;

import android.content.Context;
import java.io.IOException;

public final class d {
    private static String base = "";

    /** setAssetBasePath */
    public static void a(String path) { base = path == null ? "" : path; }

    public static c a(a manager, Context ctx, String asset) throws IOException {
        String path = base + asset;
        ctx.getAssets().open(path).close();
        return new c(path);
    }
}
