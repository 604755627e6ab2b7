// Stand-in for the obfuscated engine: SpriteMenuItem.
package org.anddev.andengine.b.b.b.b;

public class b extends org.anddev.andengine.b.d.c implements a {
    private final int id;

    public b(int id, org.anddev.andengine.opengl.a.d.b region) { super(0, 0, region); this.id = id; }

    @Override public void a() { }
    @Override public void b() { }
    @Override public int c() { return id; }
}
