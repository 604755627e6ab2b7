// Stand-in for the obfuscated engine: Sprite, sized from its texture region.
package org.anddev.andengine.b.d;

public class c extends org.anddev.andengine.b.c.d {
    private final org.anddev.andengine.opengl.a.d.b reg;

    public c(float x, float y, org.anddev.andengine.opengl.a.d.b region) {
        super(x, y, region.b(), region.c());
        reg = region;
    }

    public org.anddev.andengine.opengl.a.d.b stubRegion() { return reg; }
}
