// Stand-in for the obfuscated engine: ScaleAtModifier (scales about a given centre).
package org.anddev.andengine.b.c.a;

public class h extends j {
    private final float fx, tx, fy, ty, cx, cy;

    public h(float duration, float from, float to, float centerX, float centerY) { this(duration, from, to, from, to, centerX, centerY, null); }

    public h(float duration, float fromX, float toX, float fromY, float toY, float centerX, float centerY) {
        this(duration, fromX, toX, fromY, toY, centerX, centerY, null);
    }

    @SuppressWarnings("rawtypes")
    public h(float duration, float fromX, float toX, float fromY, float toY, float centerX, float centerY, i listener) {
        super(duration, listener, null);
        fx = fromX; tx = toX; fy = fromY; ty = toY; cx = centerX; cy = centerY;
    }

    @Override void stubInit(org.anddev.andengine.b.c.d s) { s.h(cx, cy); }

    @Override void stubSet(org.anddev.andengine.b.c.d s, float p) { s.g(stubLerp(fx, tx, p), stubLerp(fy, ty, p)); }
}
