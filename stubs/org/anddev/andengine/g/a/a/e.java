// Stand-in for the obfuscated engine: PhysicsWorld (an update handler around a real gdx-box2d World).
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import java.util.ArrayList;

public class e implements org.anddev.andengine.f.c.a_2 {
    static { Box2D.init(); }

    /** Worlds disposed by b(): freed on a later update of another world, never while they may still be stepped. */
    private static final ArrayList<World> RETIRED = new ArrayList<>();

    protected final b a = new b();
    protected final a b = new a(this);
    protected final World c_3;
    protected final int d, e;

    /** The first number (30 in the game) is the engine's steps-per-second slot; the pixel ratio is always 32. */
    public e(int stepsPerSecond, Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
        c_3 = new World(gravity, allowSleep);
        d = velocityIterations; e = positionIterations;
    }

    @Override public void b_(float seconds) {
        b.b_(seconds);
        c_3.step(seconds, d, e);
        a.b_(seconds);
    }

    @Override public void k() { }

    public World stubWorld() { return c_3; }

    /** registerPhysicsConnector */
    public void a(d connector) { a.add(connector); }

    /** unregisterPhysicsConnector */
    public void b(d connector) { a.remove(connector); }

    /** destroyBody */
    public void a(Body body) { c_3.destroyBody(body); }

    /** setContactListener */
    public void a(ContactListener listener) { c_3.setContactListener(listener); }

    /** setContinuousPhysics */
    public void a(boolean continuous) { c_3.setContinuousPhysics(continuous); }

    /** clearPhysicsConnectors */
    public void a() { a.clear(); }

    /** dispose: the world stops reporting contacts and is freed once another world runs. */
    public void b() {
        c_3.setContactListener(null);
        // AndEngine disposes the World at once; here it is only queued.
        synchronized (RETIRED) { if (!RETIRED.contains(c_3)) RETIRED.add(c_3); }
    }

    static void stubDisposeRetired(e running) {
        synchronized (RETIRED) {
            for (int n = RETIRED.size() - 1; n >= 0; n--)
                if (RETIRED.get(n) != running.c_3) RETIRED.remove(n).dispose();
        }
    }
}
