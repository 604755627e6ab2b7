// Stand-in for the obfuscated engine: timed shape modifier base (from/to over a duration, optional ease and listener).
package org.anddev.andengine.b.c.a;

import org.anddev.andengine.b.c.d;

public abstract class j implements org.anddev.andengine.c.a.c {
    private final float dur;
    @SuppressWarnings("rawtypes") private final i lis;
    private final org.anddev.andengine.c.a.a.b ease;
    private float t;
    private boolean init, done;

    @SuppressWarnings("rawtypes")
    j(float duration, i listener, org.anddev.andengine.c.a.a.b easeFunction) { dur = duration; lis = listener; ease = easeFunction; }

    /** Sets the shape's value at progress p (0..1). */
    abstract void stubSet(d s, float p);

    void stubInit(d s) { }

    static float stubLerp(float a, float b, float p) { return a + (b - a) * p; }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void stubFire(i l, org.anddev.andengine.c.a.c m, Object item) {
        if (l != null) l.a(m, (org.anddev.andengine.b.c.c) item);
    }

    @Override public float stubUpdate(float dt, Object item) {
        if (done) return 0;
        d s = (d) item;
        if (!init) { init = true; stubInit(s); stubSet(s, 0); }
        float use = Math.max(0, Math.min(dt, dur - t));
        t += use;
        float p = dur <= 0 ? 1 : Math.min(1, t / dur);
        stubSet(s, ease == null ? p : ease.stubEase(p));
        if (t >= dur) { done = true; stubFire(lis, this, item); }
        return use;
    }

    @Override public boolean stubDone() { return done; }

    @Override public void stubReset() { t = 0; init = false; done = false; }
}
