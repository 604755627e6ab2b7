// Stand-in for the obfuscated engine: RunnableHandler of the physics world (nothing posts runnables; its update frees retired worlds).
package org.anddev.andengine.g.a.a;

public class a {
    private final e world;

    a(e world) { this.world = world; }


    /** onUpdate */
    public void b_(float seconds) {
        e.stubDisposeRetired(world);
    }
}
