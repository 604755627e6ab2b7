// Stand-in for the obfuscated engine: RotationByModifier (turns by a relative angle).
package org.anddev.andengine.b.c.a;

public class f extends j {
    private final float by;
    private float start;

    public f(float duration, float degrees) { super(duration, null, null); by = degrees; }

    @Override void stubInit(org.anddev.andengine.b.c.d s) { start = s.stubRotation(); }

    @Override void stubSet(org.anddev.andengine.b.c.d s, float p) { s.f(start + by * p); }
}
