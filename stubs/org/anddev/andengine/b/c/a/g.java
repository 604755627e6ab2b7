// Stand-in for the obfuscated engine: ScaleModifier.
package org.anddev.andengine.b.c.a;

public class g extends j {
    private final float from, to;

    public g(float duration, float fromScale, float toScale) { super(duration, null, null); from = fromScale; to = toScale; }

    @Override void stubSet(org.anddev.andengine.b.c.d s, float p) { s.l(stubLerp(from, to, p)); }
}
