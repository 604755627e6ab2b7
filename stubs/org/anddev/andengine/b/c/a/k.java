// Stand-in for the obfuscated engine: AlphaModifier.
package org.anddev.andengine.b.c.a;

public class k extends j {
    private final float from, to;

    public k(float duration, float fromAlpha, float toAlpha) { this(duration, fromAlpha, toAlpha, null); }

    @SuppressWarnings("rawtypes")
    public k(float duration, float fromAlpha, float toAlpha, i listener) { super(duration, listener, null); from = fromAlpha; to = toAlpha; }

    @Override void stubSet(org.anddev.andengine.b.c.d s, float p) { s.e(stubLerp(from, to, p)); }
}
