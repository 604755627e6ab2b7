// Stand-in for the obfuscated engine: BlackPawnTextureBuilder (packs regions into a buildable texture).
package org.anddev.andengine.opengl.a.a;

import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.opengl.a.d.b;

public class c {
    private final int spacing;

    public c(int spacing) { this.spacing = spacing; }

    /** Places every region (largest first) by binary space partition, spacing on the right and bottom; throws f when one does not fit. */
    public void stubPack(org.anddev.andengine.opengl.a.a_2 texture, List<b> regions) throws f {
        ArrayList<b> todo = new ArrayList<>(regions);
        todo.sort((p, q) -> Math.max(q.b(), q.c()) - Math.max(p.b(), p.c()));
        Node root = new Node(0, 0, texture.stubWidth() + spacing, texture.stubHeight() + spacing);
        for (b r : todo) {
            Node n = root.insert(r.b() + spacing, r.c() + spacing);
            if (n == null) throw new f("Could not pack a " + r.b() + "x" + r.c() + " region into a "
                    + texture.stubWidth() + "x" + texture.stubHeight() + " texture");
            r.stubPlace(n.x, n.y);
        }
    }

    private static final class Node {
        final int x, y, w, h;
        Node a, b;
        boolean used;

        Node(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; }

        Node insert(int rw, int rh) {
            if (a != null) { Node n = a.insert(rw, rh); return n != null ? n : b.insert(rw, rh); }
            if (used || rw > w || rh > h) return null;
            if (rw == w && rh == h) { used = true; return this; }
            if (w - rw > h - rh) { a = new Node(x, y, rw, h); b = new Node(x + rw, y, w - rw, h); }
            else { a = new Node(x, y, w, rh); b = new Node(x, y + rh, w, h - rh); }
            return a.insert(rw, rh);
        }
    }
}
