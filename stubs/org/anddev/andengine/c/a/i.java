// Stand-in for the obfuscated engine: SequenceModifier: runs its modifiers one after another.
package org.anddev.andengine.c.a;

public class i implements c {
    private final c[] mods;
    @SuppressWarnings("rawtypes") private final org.anddev.andengine.b.c.a.i lis;
    private int at;
    private boolean done;

    public i(c... modifiers) { this(null, modifiers); }

    @SuppressWarnings("rawtypes")
    protected i(org.anddev.andengine.b.c.a.i listener, c[] modifiers) { lis = listener; mods = modifiers; }

    @Override public float stubUpdate(float dt, Object item) {
        float used = 0;
        while (!done && at < mods.length) {
            used += mods[at].stubUpdate(dt - used, item);
            if (!mods[at].stubDone()) break;
            at++;
        }
        if (!done && at >= mods.length) { done = true; org.anddev.andengine.b.c.a.j.stubFire(lis, this, item); }
        return used;
    }

    @Override public boolean stubDone() { return done; }

    @Override public void stubReset() { at = 0; done = false; for (c m : mods) m.stubReset(); }
}
