// Stand-in for the obfuscated engine: RunnableHandler of the physics world (runs posted runnables on its update).
package org.anddev.andengine.g.a.a;

import java.util.ArrayList;

public class a {
    private final ArrayList<Runnable> queue = new ArrayList<>();
    private final e world;

    a(e world) { this.world = world; }


    /** onUpdate: runs the queued runnables. */
    public void b_(float seconds) {
        e.stubDisposeRetired(world);
        ArrayList<Runnable> run;
        synchronized (this) { run = new ArrayList<>(queue); queue.clear(); }
        for (Runnable r : run) r.run();
    }
}
