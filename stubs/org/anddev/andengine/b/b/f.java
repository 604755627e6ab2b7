// Stand-in for the obfuscated engine: Scene with a fixed number of layers, update handlers, touch areas,
// a scene touch listener, a background and an optional child scene.
package org.anddev.andengine.b.b;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

public class f {
    private final c[] layers;
    private final ArrayList<org.anddev.andengine.f.c.a_2> handlers = new ArrayList<>();
    private final ArrayList<a_2> areas = new ArrayList<>();
    private d listener;
    private org.anddev.andengine.b.b.a.a bg = new org.anddev.andengine.b.b.a.a(0, 0, 0);
    private boolean bgOn = true, mDraw, mUpdate, mTouch;
    private f child;

    public f(int layerCount) {
        layers = new c[Math.max(1, layerCount)];
        for (int n = 0; n < layers.length; n++) layers[n] = new c();
    }

    /** getLayer */
    public c a(int index) { return layers[index]; }
    /** bottom layer */
    public c j() { return layers[0]; }
    /** top layer */
    public c l() { return layers[layers.length - 1]; }
    public int i() { return layers.length; }

    public void a(org.anddev.andengine.b.b.a.a background) { bg = background; }
    /** setBackgroundEnabled */
    public void c(boolean enabled) { bgOn = enabled; }

    public void a(d sceneTouchListener) { listener = sceneTouchListener; }

    public void a(org.anddev.andengine.f.c.a_2 handler) { handlers.add(handler); }
    public void b(org.anddev.andengine.f.c.a_2 handler) { handlers.remove(handler); }
    /** clearUpdateHandlers */
    public void n() { handlers.clear(); }

    public void a(a_2 area) { areas.add(area); }
    public void b(a_2 area) { areas.remove(area); }
    /** clearTouchAreas */
    public void m() { areas.clear(); }

    public void a(f childScene) { a(childScene, false, false, false); }

    public void a(f childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        child = childScene; mDraw = modalDraw; mUpdate = modalUpdate; mTouch = modalTouch;
    }

    /** clearChildScene */
    public void b() { child = null; }
    public boolean o() { return child != null; }
    public f e() { return child; }

    /** reset: closes the child scene. */
    public void k() { b(); }

    public void p() { }


    /** Update pass: (unless a modal child stops it) handlers, then background and entities; then the child. */
    public void stubUpdate(float dt) {
        if (child == null || !mUpdate) for (org.anddev.andengine.f.c.a_2 h : new ArrayList<>(handlers)) if (handlers.contains(h)) h.b_(dt);
        f ch = child;
        if (ch == null || !mUpdate) {
            bg.stubUpdate(dt);
            for (c l : layers) l.stubUpdate(dt);
        }
        if (ch != null) ch.stubUpdate(dt);
    }

    /** Draw hook, called every frame. */
    protected void b(GL10 gl, org.anddev.andengine.f.b.a_2 camera) {
        f ch = child;
        if (ch == null || !mDraw) {
            if (bgOn) bg.stubDraw(gl, camera);
            for (c l : layers) l.stubDraw(gl);
        }
        if (ch != null) ch.b(gl, camera);
    }

    public void stubDraw(GL10 gl, org.anddev.andengine.f.b.a_2 camera) { b(gl, camera); }

    /** Touch in scene coordinates: the child first, then touch areas (last registered first), then the listener. */
    public boolean stubTouch(org.anddev.andengine.e.a.a_2 ev) {
        f ch = child;
        if (ch != null) {
            if (ch.stubTouch(ev)) return true;
            if (mTouch) return false;
        }
        float x = ev.b(), y = ev.stubY();
        ArrayList<a_2> list = new ArrayList<>(areas);
        for (int n = list.size() - 1; n >= 0; n--) {
            a_2 t = list.get(n);
            if (!(t instanceof org.anddev.andengine.b.c.d)) continue;
            org.anddev.andengine.b.c.d s = (org.anddev.andengine.b.c.d) t;
            if (!s.stubContains(x, y)) continue;
            float[] p = s.stubToLocal(x, y);
            if (stubAreaTouched(ev, t, p[0], p[1])) return true;
        }
        return stubNoArea(ev);
    }

    protected boolean stubAreaTouched(org.anddev.andengine.e.a.a_2 ev, a_2 area, float localX, float localY) { return area.a(ev, localX, localY); }

    protected boolean stubNoArea(org.anddev.andengine.e.a.a_2 ev) { return listener != null && listener.a(this, ev); }
}
