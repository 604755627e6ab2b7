// Stand-in for the obfuscated engine: ParallelShapeModifier.
package org.anddev.andengine.b.c.a;

import org.anddev.andengine.c.a.c;

public class e implements c {
    private final c[] mods;
    @SuppressWarnings("rawtypes") private final i lis;
    private boolean done;

    @SuppressWarnings("rawtypes")
    public e(i listener, c... modifiers) { lis = listener; mods = modifiers; }

    @Override public float stubUpdate(float dt, Object item) {
        if (done) return 0;
        float used = 0;
        boolean all = true;
        for (c m : mods) { used = Math.max(used, m.stubUpdate(dt, item)); all &= m.stubDone(); }
        if (all) { done = true; j.stubFire(lis, this, item); }
        return used;
    }

    @Override public boolean stubDone() { return done; }

    @Override public void stubReset() { done = false; for (c m : mods) m.stubReset(); }
}
