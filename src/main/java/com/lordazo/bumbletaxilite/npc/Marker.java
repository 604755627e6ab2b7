package com.lordazo.bumbletaxilite.npc;

import com.badlogic.gdx.physics.box2d.Body;

public class Marker extends org.anddev.andengine.b.d.c {
	// Body object for this spot
	public Body body;
	// Whether this drop has a physics body
	public boolean hasBody = false;
	// Indicates whether or not this spot has been placed
	public boolean occupied = false;

	/**
	 * Constructor for a spawn marker.
	 * 
	 * @param x
	 *            the initial X position
	 * @param y
	 *            the initial Y position
	 * @param region
	 *            texture
	 */
	public Marker(float x, float y, org.anddev.andengine.opengl.a.d.b region) {
		super(x, y, region);
		// Starts hidden; only placeAt shows it.
		c(false);
		b(true);
		a(false);
	}

	/**
	 * Resets the marker.
	 */
	public void reset() {
		// Leaves hasBody unchanged; only occupied is cleared.
		b(true);
		a(false);
		occupied = false;
	}

	/**
	 * Shows the marker at the given position and marks it as occupied.
	 */
	public void placeAt(int x, int y) {
		a(true);
		b(false);
		// The occupied flag keeps Cab.dropHoney from reusing this slot.
		occupied = true;
		e(x, y);
	}
}
