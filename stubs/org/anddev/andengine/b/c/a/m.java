// Stand-in for the obfuscated engine: MoveModifier with an ease function.
package org.anddev.andengine.b.c.a;

public class m extends j {
    private final float fx, tx, fy, ty;

    public m(float duration, float fromX, float toX, float fromY, float toY, org.anddev.andengine.c.a.a.b ease) {
        super(duration, null, ease);
        fx = fromX; tx = toX; fy = fromY; ty = toY;
    }

    @Override void stubSet(org.anddev.andengine.b.c.d s, float p) { s.e(stubLerp(fx, tx, p), stubLerp(fy, ty, p)); }
}
