// Stand-in for the obfuscated engine: TimerHandler (one-shot or auto-reset), driven by the scene's update pass.
package org.anddev.andengine.f.c.b;

public class b implements org.anddev.andengine.f.c.a_2 {
    private final float sec;
    private final boolean auto;
    private final a cb;
    private float t;
    private boolean fired;

    public b(float seconds, a callback) { this(seconds, false, callback); }

    public b(float seconds, boolean autoReset, a callback) { sec = seconds; auto = autoReset; cb = callback; }

    @Override public void b_(float dt) {
        if (fired) return;
        t += dt;
        if (auto) {
            while (t >= sec && !fired) { t -= sec; cb.a(this); if (sec <= 0) break; }
        } else if (t >= sec) { fired = true; cb.a(this); }
    }

    @Override public void k() { t = 0; fired = false; }
}
