// Stand-in for the obfuscated engine: Font (a typeface at a size, used to measure text; nothing is drawn).
package org.anddev.andengine.opengl.d;

import android.graphics.Paint;
import android.graphics.Typeface;
import org.anddev.andengine.opengl.a.a_2;

public class e {
    private final a_2 tex;
    private final Paint paint = new Paint();
    private final float size;
    private final int color;

    public e(a_2 texture, Typeface typeface, float size, boolean antiAlias, int color) {
        tex = texture; this.size = size; this.color = color;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
    }

    public a_2 stubTexture() { return tex; }
    public int stubColor() { return color; }

    /** Width in pixels of the widest line of the text. */
    public float stubMeasure(String text) {
        float max = 0;
        for (String line : text.split("\n", -1)) max = Math.max(max, stubLine(line));
        return max;
    }

    private float stubLine(String s) {
        float w = paint.measureText(s);
        // Robolectric's legacy graphics answer one unit per character: estimate the advance from the size then.
        if (w == s.length() && size > 1) w = s.length() * size * 0.6f;
        return w;
    }

    public float stubLineHeight() {
        Paint.FontMetrics m = paint.getFontMetrics();
        float h = m == null ? 0 : m.descent - m.ascent;
        return h > 1 ? h : size;
    }
}
