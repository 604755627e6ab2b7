// Stand-in for the obfuscated engine: StrokeFont (a font with an outline stroke).
package org.anddev.andengine.opengl.d;

import android.graphics.Typeface;
import org.anddev.andengine.opengl.a.a_2;

public class f extends e {
    private final float stroke;
    private final int strokeColor;

    public f(a_2 texture, Typeface typeface, float size, boolean antiAlias, int color, float strokeWidth, int strokeColor) {
        super(texture, typeface, size, antiAlias, color);
        stroke = strokeWidth; this.strokeColor = strokeColor;
    }

}
