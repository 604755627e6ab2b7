// Stand-in for the obfuscated engine: Font (a typeface at a size, used to measure text; nothing is drawn).
package org.anddev.andengine.opengl.d;

import android.graphics.Paint;
import android.graphics.Typeface;

public class e {
    private final Paint paint = new Paint();
    private final float size;

    public e(Typeface typeface, float size) {
        this.size = size;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
    }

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
