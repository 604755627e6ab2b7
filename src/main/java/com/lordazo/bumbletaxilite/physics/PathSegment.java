/*
 * Holder pairing an entity with its Vector2 points and the TaxiPhysicsWorld it came from, storing
 * the references as given.
 */
package com.lordazo.bumbletaxilite.physics;

import com.badlogic.gdx.math.Vector2;

class PathSegment {
	final TaxiPhysicsWorld map;
	public org.anddev.andengine.b.c.d entity;
	public Vector2[] points;
	
	public PathSegment(TaxiPhysicsWorld map, org.anddev.andengine.b.c.d entity, Vector2[] points)
	{
		this.map = map;
		this.entity = entity;
		this.points = points;
	}
}
