// Stand-in for the obfuscated engine: PhysicsConnectorManager (updates every connector; finds one by shape).
package org.anddev.andengine.g.a.a;

import java.util.ArrayList;

public class b extends ArrayList<d> {
    /** The connector of this shape, or null. */
    public d a(org.anddev.andengine.b.c.d shape) {
        for (d c : this) if (c.a() == shape) return c;
        return null;
    }

    /** onUpdate: moves each connected shape to its body. */
    public void b_(float seconds) {
        for (int n = 0; n < size(); n++) get(n).stubUpdate();
    }
}
