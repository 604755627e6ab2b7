// Stand-in for the obfuscated engine: AutoParallaxBackground (its offset grows by rate per second; each entity moves by factor * offset).
package org.anddev.andengine.b.b.a;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

public class b extends a {
    private final float rate;
    private float offset;
    private final ArrayList<c> list = new ArrayList<>();

    public b(float red, float green, float blue, float changePerSecond) { super(red, green, blue); rate = changePerSecond; }

    /** attachParallaxEntity */
    public void a(c entity) { list.add(entity); }

    public float stubOffset() { return offset; }

    @Override public void stubUpdate(float dt) { offset += rate * dt; for (c e : list) e.stubShape().b_(dt); }

    @Override public void stubDraw(GL10 gl, org.anddev.andengine.f.b.a_2 camera) {
        super.stubDraw(gl, camera);
        for (c e : list) e.stubDraw(gl, offset, camera.stubWidth());
    }
}
