// Stand-in for the obfuscated engine: AssetTextureSource (reads the image size from the asset file; no pixels kept).
package org.anddev.andengine.opengl.a.c;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a_2 implements b {
    private final Context ctx;
    private final String path;
    private int w = -1, h;

    /**
     * Unlike AndEngine, which reads the size here, this stub reads it on first query.
     */
    public a_2(Context context, String assetPath) { ctx = context; path = assetPath; }

    public int stubWidth() { stubRead(); return w; }

    public int stubHeight() { stubRead(); return h; }

    private void stubRead() {
        if (w >= 0) return;
        try (InputStream in = ctx.getAssets().open(path)) {
            DataInputStream d = new DataInputStream(in);
            byte[] head = new byte[24];
            d.readFully(head);
            if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[12] == 'I' && head[13] == 'H') {
                w = be(head, 16); h = be(head, 20); // PNG: IHDR width and height
                return;
            }
        } catch (IOException e) {
            // Failure throws here; AndEngine logs it and keeps size 0.
            throw new RuntimeException("Cannot read texture asset " + path, e);
        }
        try (InputStream in = ctx.getAssets().open(path)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            if (o.outWidth <= 0) throw new IOException("not an image");
            w = o.outWidth; h = o.outHeight;
        } catch (IOException e) {
            throw new RuntimeException("Cannot read texture asset " + path, e);
        }
    }

    private static int be(byte[] b, int o) {
        return (b[o] & 0xFF) << 24 | (b[o + 1] & 0xFF) << 16 | (b[o + 2] & 0xFF) << 8 | (b[o + 3] & 0xFF);
    }

    @Override public String toString() { return "asset:" + path; }
}
