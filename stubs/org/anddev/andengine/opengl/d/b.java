// Stand-in for the obfuscated engine: FontFactory (fonts from TTF assets; the asset must exist).
package org.anddev.andengine.opengl.d;

import android.content.Context;
import android.graphics.Typeface;
import java.io.IOException;
import org.anddev.andengine.opengl.a.a_2;

public final class b {
    private static String base = "";

    /** setAssetBasePath */
    public static void a(String path) { base = path == null ? "" : path; }

    /** createStrokeFromAsset */
    public static f a(a_2 texture, Context ctx, String asset, float size, boolean antiAlias, int color, int strokeWidth, int strokeColor) {
        // Texture, anti-aliasing, colours and stroke width are ignored here.
        return new f(stubTypeface(ctx, base + asset), size);
    }

    private static Typeface stubTypeface(Context ctx, String path) {
        try {
            ctx.getAssets().open(path).close();
        } catch (IOException e) {
            throw new RuntimeException("Font asset not found " + path, e);
        }
        try {
            return Typeface.createFromAsset(ctx.getAssets(), path);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT; // Robolectric may not see assets packed in its resource APK
        }
    }
}
