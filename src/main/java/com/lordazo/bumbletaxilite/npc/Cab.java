package com.lordazo.bumbletaxilite.npc;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.lordazo.bumbletaxilite.BumbleTaxi;

/**
 * Listens for the end of its own drop animation via a(), which replays the regular animation once
 * dropping is set.
 */
public class Cab extends org.anddev.andengine.b.d.b implements
		org.anddev.andengine.b.d.a {
	// Body object for the cab
	public Body body;
	// Reference to the Customer object assigned to this cab, if any
	public Customer customer;
	// Whether the cab is in the air; only a flying cab drops honey
	public boolean flying = true;
	// Selects the fast animation patterns
	public boolean preferred = false;
	// Set once the cab has been knocked out
	public boolean dead = false;
	// Pool of honey drops
	private Marker[] drops = new Marker[5];
	// Reference to animation listener
	private org.anddev.andengine.b.c.a.i firstRingListener = new FirstRingListener(
			this);
	private org.anddev.andengine.b.c.a.i secondRingListener = new SecondRingListener(
			this);
	private org.anddev.andengine.b.c.a.i thirdRingListener = new ThirdRingListener(
			this);
	// Keep track of when the next drop can happen
	private long nextDropTime = 0;
	// Fuel cost of a drop
	private float dropCost = 0.1f;
	// Set while the drop animation is playing
	private boolean dropping = false;
	public boolean controllable = false;
	public float fuel = 1.0f;
	// Frame durations for the fast animation
	private final long[] fastPattern = { 50, 50, 50, 50 };
	// Frame durations for the drop animation
	private final long[] dropPattern = { 25, 25, 325, 25 };
	// Frame durations for the slow animation
	private final long[] slowPattern = { 150, 150, 150, 150 };
	// Listener that replays the idle animation when it ends
	private org.anddev.andengine.b.d.a idleListener = new RetryListener(this);

	private BumbleTaxi game;
	public float startX, startY;
	final org.anddev.andengine.b.d.c ringOne;
	final org.anddev.andengine.b.d.c ringTwo;
	final org.anddev.andengine.b.d.c ringThree;

	/**
	 * Constructor for the cab.
	 * 
	 * @param x
	 *            the stored X position
	 * @param y
	 *            the stored Y position
	 * @param region
	 *            the cab tile sheet
	 * @param spot
	 *            texture to be used for the Marker objects
	 * @param texture
	 *            texture to be used for the first concentric ring
	 * @param game
	 *            reference to the main activity
	 * @param texture3
	 *            texture to be used for the third concentric ring
	 * @param texture2
	 *            texture to be used for the second concentric ring
	 */
	public Cab(float x, float y, org.anddev.andengine.opengl.a.d.e region,
			org.anddev.andengine.opengl.a.d.b spot,
			org.anddev.andengine.opengl.a.d.b texture, BumbleTaxi game,
			org.anddev.andengine.opengl.a.d.b texture3,
			org.anddev.andengine.opengl.a.d.b texture2) {
		// Created off screen at (-256, -256); startX and startY only store the given position.
		super(-256, -256, region);
		startX = x;
		startY = y;
		this.game = game;
		// Attaching the body here means body is set before launch or reset use it.
		game.physicsWorld.queueSpawn(this, 0.0f, -5.0f, 24, 24);
		game.scene.a(4).a(this);
		ringOne = new org.anddev.andengine.b.d.c(0, 0, texture);
		ringOne.c(false);
		ringOne.a(false);
		ringOne.e(0.0f);
		ringTwo = new org.anddev.andengine.b.d.c(0, 0, texture2);
		ringTwo.c(false);
		ringTwo.a(false);
		ringTwo.e(0.0f);
		game.scene.a(7).a(ringOne);
		game.scene.a(7).a(ringTwo);
		ringThree = new org.anddev.andengine.b.d.c(0, 0, texture3);
		ringThree.c(false);
		ringThree.a(false);
		ringThree.e(0.0f);
		game.scene.a(7).a(ringThree);
		// The cab starts hidden, on tile 3.
		c(false);
		a(3);
		// The five markers are made once and reused; dropHoney never places more than five at a
		// time.
		for (int i = 0; i < 5; i++) {
			Marker drop = new Marker(-256, -256, spot.clone());
			drops[i] = drop;
			game.scene.a(3).a(drop);
		}
	}

	/**
	 * Plays one of two randomly chosen idle animations, which calls back here
	 * when it ends.
	 */
	final void playIdle() {
		// Tiles 24 to 31 hold the idle patterns; the long first frame of each pattern gives a
		// pause of about two seconds between plays.
		a(24);
		// Roughly even odds between the two idle patterns.
		if (org.anddev.andengine.c.d.a(0, 100) > 50) {
			a(new long[] { 2000, 200, 100, 200, 2000 },
					24, 28,
					0, idleListener);
		} else {
			a(
					new long[] { 2000, 150, 150, 150 },
					28, 31,
					0, idleListener);
		}
	}

	/**
	 * Call this method (only) to have the cab leave the array.
	 */
	public void launch(Vector2 vector) {
		// Only the first launch of a level sets inMenu and calls onLevelFailed.
		if (!game.inMenu) {
			game.inMenu = true;
			game.onLevelFailed();
		}
		body.setFixedRotation(false);
		dead = true;
		g(1.0f, 1.0f);
		startAnimation();
		// The spin direction opposes the current horizontal velocity, read before the new vector
		// is applied.
		if (body.getLinearVelocity().x > 0) {
			body.setAngularVelocity(-20);
		} else {
			body.setAngularVelocity(20);
		}
		// With a null vector the cab keeps its current velocity and only starts spinning.
		if (vector != null) {
			body.setLinearVelocity(vector);
		}
	}

	/**
	 * Retry listener.
	 */
	@Override
	public void a(org.anddev.andengine.b.d.b pAnimatedSprite) {
		// Only the end of the drop animation started in dropHoney restores the scale and regular
		// animation; other endings pass through.
		if (dropping) {
			dropping = false;
			g(1.0f, 1.0f);
			startAnimation();
		}
	}

	/**
	 * @return <code>true</code> if a customer is assigned to this cab,
	 *         <code>false</code> otherwise.
	 */
	public boolean hasCustomer() {
		return customer != null;
	}

	/**
	 * Spawns a Marker object at the next free Marker slot.
	 */
	public void dropHoney() {
		// Limit dropping to once every 400 ms
		if (nextDropTime < System.currentTimeMillis() && flying
				&& !dead) {
			// For example, a drop at t=1000 ms blocks the next one until after t=1400 ms.
			nextDropTime = System.currentTimeMillis() + 400;
			for (int i = 0; i < 5; i++) {
				// Takes the first free slot only; the break below limits each call to one marker,
				// and nothing happens when all five are in use.
				if (!drops[i].occupied && !drops[i].hasBody) {
					// Offset by 16 from the cab's position.
					drops[i].placeAt((int) E() + 16,
							(int) F() + 16);
					game.physicsWorld.queueSpawn(drops[i], 0.0f, 0.0f, 16, 16);
					// Each drop costs 0.1 fuel; fuel is not checked here and may go below zero.
					consumeFuel(dropCost);
					x();
					// Tiles 4 to 7 play once and call back a() on this cab when finished.
					a(dropPattern, 4,
							7, 0, this);
					h(32, 32);
					// Squashed vertically to 0.8 until a() restores 1.0.
					g(1.0f, 0.8f);
					dropping = true;
					game.sfxManager.playBeeFart();
					break;
				}
			}
		}
	}

	/**
	 * Plays the second ring effect, then calls the launch method.
	 */
	public void drown(Vector2 vector) {
		game.sfxManager.playHoneyOpponentHit();
		ringTwo.e(y, z);
		ringTwo.N();
		ringTwo.e(1.0f);
		ringTwo.a(true);
		ringTwo.a(new org.anddev.andengine.b.c.a.b(secondRingListener,
				new org.anddev.andengine.b.c.a.g(0.4f, 1, 1.5f),
				new org.anddev.andengine.b.c.a.k(0.3f, 1.0f, 0)));
		launch(vector);
	}

	/**
	 * Lowers the cab's fuel level.
	 */
	public void consumeFuel(float amount) {
		// No lower bound; callers decide what negative fuel means.
		fuel -= amount;
	}

	/**
	 * Plays the first ring effect, then calls the launch method.
	 */
	public void explode(Vector2 vector) {
		game.sfxManager.playBeeDeath();
		ringOne.e(y, z);
		ringOne.N();
		ringOne.e(1.0f);
		ringOne.a(true);
		ringOne.a(new org.anddev.andengine.b.c.a.b(firstRingListener,
				new org.anddev.andengine.b.c.a.g(0.4f, 1, 1.5f),
				new org.anddev.andengine.b.c.a.k(0.3f, 1.0f, 0)));
		launch(vector);

	}

	/**
	 * Removes the bodies of the cab's spent Marker objects.
	 */
	public void clearDrops() {
		for (int i = 0; i < 5; i++) {
			// Only markers with a body that are not occupied lose their bodies; the marker sprites
			// stay in the pool.
			if (!drops[i].occupied && drops[i].hasBody) {
				game.physicsWorld.queueRemoval(drops[i]);
			}
		}
	}

	/**
	 * Increases the cab's fuel level, subject to maxima.
	 */
	public void refuel(float amount) {
		// When fuel is already at 1.0 or above, amount is ignored; otherwise the result is capped
		// at 1.0.
		if (fuel < 1.0f) {
			fuel += amount;
			if (fuel > 1.0f) {
				fuel = 1.0f;
			}
		}
	}

	/**
	 * Plays the third ring animation at the given position.
	 * 
	 * @param x
	 *            X position for the animation
	 * @param y
	 *            Y position for the animation
	 */
	public void showRingAt(float x, float y) {
		// Unlike drown and explode, this ring is placed at the given position and does not
		// launch the cab.
		ringThree.e(x, y);
		ringThree.N();
		ringThree.e(1.0f);
		ringThree.a(true);
		ringThree.a(new org.anddev.andengine.b.c.a.b(thirdRingListener,
				new org.anddev.andengine.b.c.a.g(0.4f, 1, 1.5f),
				new org.anddev.andengine.b.c.a.k(0.3f, 1.0f, 0)));
	}

	/**
	 * Sets the cab's frame based upon its current state.
	 */
	public void updateState() {
		g(1.0f, 1.0f);
		// Static frames: 20 when dead, else 10, 14 or 18 by customer type. Any other type
		// leaves the frame unchanged.
		if (dead) {
			a(20);
		} else if (preferred) {
			if (hasCustomer()) {
				if (customer.type == 1) {
					a(10);
				} else if (customer.type == 2) {
					a(14);
				} else if (customer.type == 3) {
					a(18);
				}
			} else {
				// With no customer the idle animation runs and keeps replaying through
				// idleListener.
				playIdle();
			}
		} else {
			if (hasCustomer()) {
				if (customer.type == 1) {
					a(10);
				} else if (customer.type == 2) {
					a(14);
				} else if (customer.type == 3) {
					a(18);
				}
			} else {
				playIdle();
			}
		}
	}

	/**
	 * Starts the animation matching the cab's current state.
	 */
	public void startAnimation() {
		g(1.0f, 1.0f);
		// While dropping is set, only the dead check applies, so the drop animation is
		// not cut short.
		if (dead) {
			a(20);
		} else if (!dropping) {
			if (preferred) {
				if (hasCustomer()) {
					if (customer.type == 1) {
						x();
						// Customer types 1 to 3 use tile groups 8-11, 12-15 and 16-19. Other types
						// keep the current animation.
						a(fastPattern, 8, 11, true);
					} else if (customer.type == 2) {
						x();
						a(fastPattern, 12, 15, true);
					} else if (customer.type == 3) {
						x();
						a(fastPattern, 16, 19, true);
					}
				} else {
					x();
					a(fastPattern, 0,
							3, true);
				}
			} else {
				if (hasCustomer()) {
					if (customer.type == 1) {
						x();
						a(slowPattern, 8, 11, true);
					} else if (customer.type == 2) {
						x();
						a(slowPattern, 12, 15, true);
					} else if (customer.type == 3) {
						x();
						a(slowPattern, 16, 19, true);
					}
				} else {
					x();
					a(slowPattern, 0,
							3, true);
				}
			}
		}
	}

	public void onDespawn() {
	}

	/**
	 * Resets the cab before a new level starts.
	 */
	public void reset() {
		// Re-attaching with a 0.0 offset, unlike -5.0 in the constructor, gives a fresh body for
		// the new level.
		game.physicsWorld.queueRemoval(this);
		game.physicsWorld.queueSpawn(this, 0.0f, 0.0f, 24, 24);
		flying = true;
		preferred = false;
		dead = false;
		fuel = 1.0f;
		customer = null;
		dropping = false;
		// All flags are cleared first, so this always starts the slow, customer-less loop on tiles
		// 0 to 3.
		startAnimation();
		// For the drops
		for (int i = 0; i < 5; i++) {
			drops[i].reset();
		}
	}

}
