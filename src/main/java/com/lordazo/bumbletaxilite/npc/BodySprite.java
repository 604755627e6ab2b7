package com.lordazo.bumbletaxilite.npc;

import com.badlogic.gdx.physics.box2d.Body;
import com.lordazo.bumbletaxilite.BumbleTaxi;

/**
 * Super-class of sprites with Body objects.
 */
public class BodySprite extends org.anddev.andengine.b.d.b {
	// Body object for the sprite
	public Body body;
	// Whether the sprite has a physics body, put to sleep and woken along with the sprite
	public boolean hasBody = false;
	// Whether the sprite has been deactivated
	public boolean hidden = false;
	// Reference to the main activity
	private BumbleTaxi game;
	// Sprite shown when this sprite is deactivated
	private final org.anddev.andengine.b.d.c indicator;

	/**
	 * Constructor for a body sprite.
	 * 
	 * @param object
	 *            reference to a TMX object
	 * @param region
	 *            texture
	 * @param mainActivity
	 *            reference to the main activity
	 */
	public BodySprite(org.anddev.andengine.b.a.a.a.k object,
			org.anddev.andengine.opengl.a.d.e region,
			BumbleTaxi mainActivity) {
		super(0, 0, region);
		game = mainActivity;
		// Positioned at the TMX object's coordinates; the scene layer holds the indicator, not
		// this sprite.
		y = object.b();
		z = object.c();
		indicator = new org.anddev.andengine.b.d.c(0, 0, game.yummiTexture);
		indicator.c(false);
		indicator.e(0.0f);
		game.scene.a(5).a(indicator);
		c(false);
	}

	/**
	 * Deactivates the sprite.
	 */
	public void freeze() {
		hidden = true;
		a(false);
		// Both flags flip together: hidden here, restored in unfreeze.
		b(true);
		// Play the indicator animation
		indicator.e(y, z);
		indicator.N();
		indicator.e(1.0f);
		indicator.a(new org.anddev.andengine.b.c.a.b(
				new org.anddev.andengine.b.c.a.g(0.4f, 1, 1.5f),
				new org.anddev.andengine.b.c.a.k(0.3f, 1.0f, 0)));
		// Only sprites with a body touch the physics body, so body may stay null when hasBody is false.
		if (hasBody) {
			body.setAwake(false);
			body.setActive(false);
		}
	}

	/**
	 * Activates the sprite.
	 */
	public void unfreeze() {
		hidden = false;
		a(true);
		b(false);
		if (hasBody) {
			body.setAwake(true);
			body.setActive(true);
		}
	}
}
