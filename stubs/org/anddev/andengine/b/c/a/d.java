// Stand-in for the obfuscated engine: LoopShapeModifier (repeats its modifier for ever).
package org.anddev.andengine.b.c.a;

import org.anddev.andengine.c.a.c;

public class d implements c {
    private final c mod;

    public d(c modifier) { mod = modifier; }

    @Override public float stubUpdate(float dt, Object item) {
        float used = 0;
        for (int n = 0; n < 1000 && used < dt; n++) {
            float u = mod.stubUpdate(dt - used, item);
            used += u;
            if (!mod.stubDone()) break;
            mod.stubReset();
            if (u <= 0) break;
        }
        return dt;
    }

    @Override public boolean stubDone() { return false; }

    @Override public void stubReset() { mod.stubReset(); }
}
