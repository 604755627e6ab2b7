// Stand-in for the obfuscated engine: Layer of a scene (entities in drawing order, sortable by z-index).
package org.anddev.andengine.b.b;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

public class c {
    private final ArrayList<org.anddev.andengine.b.c.d> list = new ArrayList<>();

    /** addEntity */
    public void a(org.anddev.andengine.b.c.d entity) { if (!list.contains(entity)) list.add(entity); }

    /** clear */
    public void b() { list.clear(); }

    /** sortEntities by z-index (stable) */
    public void c() { list.sort((p, q) -> Integer.compare(p.stubZIndex(), q.stubZIndex())); }

    public ArrayList<org.anddev.andengine.b.c.d> stubEntities() { return list; }

    public void stubUpdate(float dt) { for (org.anddev.andengine.b.c.d e : new ArrayList<>(list)) e.b_(dt); }

    public void stubDraw(GL10 gl) { for (org.anddev.andengine.b.c.d e : new ArrayList<>(list)) e.stubDraw(gl, 0, 0); }
}
