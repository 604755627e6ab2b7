// Stand-in for the obfuscated engine: Shape, the base of every entity. Nothing is drawn: the draw pass
// only reports each visible shape's rectangle and colour to the GL stand-in.
package org.anddev.andengine.b.c;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

public abstract class d implements c {
    /** x and y of the top-left corner, relative to the parent. */
    public float y, z;
    private float w, h, sx = 1, sy = 1, scx = Float.NaN, scy, rot, vx, vy, cr = 1, cg = 1, cb = 1, ca = 1;
    private boolean vis = true, ign, phys = true;
    private int zi;
    private d parent;
    private final ArrayList<d> kids = new ArrayList<>();
    private final ArrayList<org.anddev.andengine.c.a.c> mods = new ArrayList<>();

    protected d(float x, float y, float width, float height) { this.y = x; z = y; w = width; h = height; }

    public float E() { return y; }
    public float F() { return z; }
    public float i() { return w; }
    public float j() { return h; }
    public void d(float width) { w = width; }
    public void stubSetHeight(float height) { h = height; }
    public void e(float x, float y) { this.y = x; z = y; }
    public void e(float alpha) { ca = alpha; }
    public float stubAlpha() { return ca; }
    public void f(float degrees) { rot = degrees; }
    public float stubRotation() { return rot; }
    public void a(boolean visible) { vis = visible; }
    public boolean B() { return vis; }
    /** setIgnoreUpdate */
    public void b(boolean ignore) { ign = ignore; }
    /** setUpdatePhysics: velocities are applied each frame while on. */
    public void c(boolean updatePhysics) { phys = updatePhysics; }
    public void d(int zIndex) { zi = zIndex; }
    public int stubZIndex() { return zi; }
    public void a(float r, float g, float b) { cr = r; cg = g; cb = b; }
    public void a(float r, float g, float b, float a) { a(r, g, b); ca = a; }
    public float[] stubColor() { return new float[] {cr, cg, cb, ca}; }
    public void g(float scaleX, float scaleY) { sx = scaleX; sy = scaleY; }
    public void l(float scale) { sx = sy = scale; }
    public float stubScaleX() { return sx; }
    public float stubScaleY() { return sy; }
    public void h(float centerX, float centerY) { scx = centerX; scy = centerY; }
    public void j(float velocityX) { vx = velocityX; }
    public void k(float velocityY) { vy = velocityY; }
    public float s() { return vy; }
    public float stubVelocityX() { return vx; }
    public void a(org.anddev.andengine.c.a.c modifier) { if (modifier != null) mods.add(modifier); }
    public void b(org.anddev.andengine.c.a.c modifier) { mods.remove(modifier); }
    /** clearModifiers */
    public void N() { mods.clear(); }

    /** Attaches a child; its position is relative to this shape. */
    public void a(d child) {
        if (child.parent != null) child.parent.kids.remove(child);
        child.parent = this;
        kids.add(child);
    }

    public ArrayList<d> stubChildren() { return kids; }

    /** onInitDraw, called before the shape is drawn. */
    protected void a(GL10 gl) { }

    @Override public boolean a(org.anddev.andengine.e.a.a_2 sceneTouchEvent, float localX, float localY) { return false; }

    @Override public void b_(float dt) {
        if (ign) return;
        for (org.anddev.andengine.c.a.c m : new ArrayList<>(mods)) {
            if (!mods.contains(m)) continue;
            m.stubUpdate(dt, this);
            if (m.stubDone()) mods.remove(m);
        }
        // This stub applies only velocity. AndEngine's Shape, with physics updates on, also
        // applies acceleration and angular velocity.
        if (phys) { y += vx * dt; z += vy * dt; }
        stubOnUpdate(dt);
        for (d k : new ArrayList<>(kids)) k.b_(dt);
    }

    @Override public void k() { }

    /** Per-frame hook for subclasses (animation). */
    protected void stubOnUpdate(float dt) { }

    public float stubAbsX() { return (parent == null ? 0 : parent.stubAbsX()) + y; }
    public float stubAbsY() { return (parent == null ? 0 : parent.stubAbsY()) + z; }

    /** The scale centre: the one given, else the middle. */
    private float stubCenterX() { return Float.isNaN(scx) ? w / 2 : scx; }
    private float stubCenterY() { return Float.isNaN(scx) ? h / 2 : scy; }

    /** Bounds {x0, y0, x1, y1} with the scale applied, for a top-left corner at (ax, ay). */
    private float[] stubBounds(float ax, float ay) {
        float cx = stubCenterX(), cy = stubCenterY();
        float x0 = ax + cx - cx * sx, y0 = ay + cy - cy * sy, x1 = x0 + w * sx, y1 = y0 + h * sy;
        return new float[] {Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1)};
    }

    /**
     * This stub ignores rotation here and in stubToLocal. AndEngine's shapes test the point
     * against their rotated outline and convert through the inverse rotation.
     */
    public boolean stubContains(float x, float y) {
        float[] q = stubBounds(stubAbsX(), stubAbsY());
        return x >= q[0] && x < q[2] && y >= q[1] && y < q[3];
    }

    /** Scene point to local (unscaled) coordinates. */
    public float[] stubToLocal(float x, float y) {
        float cx = stubCenterX(), cy = stubCenterY();
        return new float[] {(x - stubAbsX() - cx) / (sx == 0 ? 1 : sx) + cx, (y - stubAbsY() - cy) / (sy == 0 ? 1 : sy) + cy};
    }

    /** Draws this shape and its children with the parent's top-left corner at (ox, oy). */
    public void stubDraw(GL10 gl, float ox, float oy) {
        if (!vis) return;
        a(gl);
        float ax = ox + y, ay = oy + z;
        org.anddev.andengine.opengl.c.b m = org.anddev.andengine.opengl.c.b.stubOf(gl);
        if (m != null && stubFills()) {
            float[] q = stubBounds(ax, ay);
            m.stubFill(q[0], q[1], q[2], q[3], cr, cg, cb, ca);
        }
        for (d k : new ArrayList<>(kids)) k.stubDraw(gl, ax, ay);
    }

    /** Whether the shape covers its rectangle when drawn. */
    protected boolean stubFills() { return true; }
}
