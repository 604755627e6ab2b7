// Stand-in for the obfuscated engine: StrokeFont (a font with an outline stroke; the stroke is ignored, as nothing is drawn).
package org.anddev.andengine.opengl.d;

import android.graphics.Typeface;

public class f extends e {
    public f(Typeface typeface, float size) { super(typeface, size); }
}
