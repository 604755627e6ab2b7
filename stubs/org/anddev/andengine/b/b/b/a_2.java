// Stand-in for the obfuscated engine: MenuScene: items laid out by the animator; touching an item selects it,
// releasing on it calls the click listener and unselects it.
package org.anddev.andengine.b.b.b;

import java.util.ArrayList;
import org.anddev.andengine.b.b.b.b.a;

public class a_2 extends org.anddev.andengine.b.b.f {
    private final org.anddev.andengine.f.b.a_2 cam;
    private final ArrayList<a> items = new ArrayList<>();
    private org.anddev.andengine.b.b.b.a.c anim;
    private b_2 click;
    private a sel;

    public a_2(org.anddev.andengine.f.b.a_2 camera) { super(1); cam = camera; }

    /** addMenuItem */
    public void a(a item) {
        items.add(item);
        j().a((org.anddev.andengine.b.c.d) item);
        a((org.anddev.andengine.b.b.a_2) item);
    }

    /** setMenuAnimator */
    public void a(org.anddev.andengine.b.b.b.a.c animator) { anim = animator; }

    /** setOnMenuItemClickListener */
    public void a(b_2 listener) { click = listener; }

    /** buildAnimations */
    public void c() {
        // With no animator set, the items keep their own positions here, unlike the engine's
        // MenuScene, which starts with a default animator and lays them out.
        if (anim == null) return;
        anim.a(items, cam.stubWidth(), cam.stubHeight());
        anim.b(items, cam.stubWidth(), cam.stubHeight());
    }


    @Override protected boolean stubAreaTouched(org.anddev.andengine.e.a.a_2 ev, org.anddev.andengine.b.b.a_2 area, float lx, float ly) {
        if (!items.contains(area)) return super.stubAreaTouched(ev, area, lx, ly);
        a it = (a) area;
        switch (ev.e()) {
            case 0: case 2:
                if (sel != null && sel != it) sel.b();
                sel = it;
                it.a();
                return true;
            case 1:
                if (sel != null && sel != it) sel.b();
                boolean r = click != null && click.a(this, it, lx, ly);
                it.b();
                sel = null;
                return r;
            default:
                it.b();
                sel = null;
                return true;
        }
    }

    @Override protected boolean stubNoArea(org.anddev.andengine.e.a.a_2 ev) {
        if (sel != null) { sel.b(); sel = null; }
        return super.stubNoArea(ev);
    }
}
