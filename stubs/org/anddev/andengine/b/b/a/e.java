// Stand-in for the obfuscated engine: SpriteBackground (black, with a sprite drawn over it).
package org.anddev.andengine.b.b.a;

import javax.microedition.khronos.opengles.GL10;

public class e extends a {
    private final org.anddev.andengine.b.d.c sprite;

    public e(org.anddev.andengine.b.d.c sprite) { super(0, 0, 0); this.sprite = sprite; }

    @Override public void stubUpdate(float dt) { sprite.b_(dt); }

    @Override public void stubDraw(GL10 gl, org.anddev.andengine.f.b.a_2 camera) { super.stubDraw(gl, camera); sprite.stubDraw(gl, 0, 0); }
}
