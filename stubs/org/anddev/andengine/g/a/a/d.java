// Stand-in for the obfuscated engine: PhysicsConnector (moves a shape to its Box2D body at 32 px per meter).
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class d {
    private final org.anddev.andengine.b.c.d shape;
    private final Body body;
    private final boolean position, rotation;

    /** The last two flags (linear and angular velocity updates) have no effect here. */
    public d(org.anddev.andengine.b.c.d shape, Body body, boolean updatePosition, boolean updateRotation, boolean updateLinearVelocity, boolean updateAngularVelocity) {
        this.shape = shape; this.body = body; position = updatePosition; rotation = updateRotation;
    }

    public org.anddev.andengine.b.c.d a() { return shape; }

    public Body b() { return body; }

    /** Places the shape centred on the body (and turns it by the body's angle when asked). */
    public void stubUpdate() {
        if (position) {
            Vector2 p = body.getPosition();
            shape.e(p.x * c.PIXELS_PER_METER - shape.i() / 2, p.y * c.PIXELS_PER_METER - shape.j() / 2);
        }
        if (rotation) shape.f((float) Math.toDegrees(body.getAngle()));
    }
}
