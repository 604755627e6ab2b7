// Stand-in for the obfuscated engine: PhysicsFactory (Box2D bodies and fixture definitions for shapes).
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class c {
    /** Every conversion between pixels and Box2D metres. */
    public static final float PIXELS_PER_METER = 32;

    /** createFixtureDef(density, elasticity, friction, sensor, category, mask, group) */
    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask, short group) {
        FixtureDef f = new FixtureDef();
        f.density = density; f.restitution = elasticity; f.friction = friction; f.isSensor = sensor;
        f.filter.categoryBits = category; f.filter.maskBits = mask; f.filter.groupIndex = group;
        return f;
    }

    /** createBoxBody: a box of the shape's size, centred on the shape. */
    public static Body a(e world, org.anddev.andengine.b.c.d shape, BodyDef.BodyType type, FixtureDef fixture) {
        float hw = shape.i() / 2 / PIXELS_PER_METER, hh = shape.j() / 2 / PIXELS_PER_METER;
        return a(world, shape, new Vector2[] {new Vector2(-hw, -hh), new Vector2(hw, -hh), new Vector2(hw, hh), new Vector2(-hw, hh)}, type, fixture);
    }

    /** createPolygonBody: vertices in metres around the shape's centre. */
    public static Body a(e world, org.anddev.andengine.b.c.d shape, Vector2[] vertices, BodyDef.BodyType type, FixtureDef fixture) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set((shape.E() + shape.i() / 2) / PIXELS_PER_METER, (shape.F() + shape.j() / 2) / PIXELS_PER_METER);
        Body body = world.c_3.createBody(def);
        PolygonShape poly = new PolygonShape();
        com.badlogic.gdx.physics.box2d.Shape old = fixture.shape;
        try {
            poly.set(vertices);
            fixture.shape = poly;
            body.createFixture(fixture);
        } finally {
            fixture.shape = old;
            poly.dispose();
        }
        return body;
    }
}
