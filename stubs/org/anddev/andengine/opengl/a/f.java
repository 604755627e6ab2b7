// Stand-in for the obfuscated engine: BuildableTexture (regions are placed by a texture builder).
package org.anddev.andengine.opengl.a;

import java.util.ArrayList;
import org.anddev.andengine.opengl.a.d.b;

public class f extends a_2 {
    private final ArrayList<b> pending = new ArrayList<>();

    public f(int width, int height, e options) { super(width, height, options); }

    public void stubAdd(b region) { pending.add(region); }

    /** Builds (packs) the regions added so far. */
    public void a(org.anddev.andengine.opengl.a.a.c builder) throws org.anddev.andengine.opengl.a.a.f {
        builder.stubPack(this, pending);
        pending.clear();
    }
}
