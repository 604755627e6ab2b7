// Stand-in for the obfuscated engine: RotationModifier.
package org.anddev.andengine.b.c.a;

public class l extends j {
    private final float from, to;

    public l(float duration, float fromDegrees, float toDegrees) { super(duration, null, null); from = fromDegrees; to = toDegrees; }

    @Override void stubSet(org.anddev.andengine.b.c.d s, float p) { s.f(stubLerp(from, to, p)); }
}
