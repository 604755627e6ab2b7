package com.lordazo.bumbletaxilite.npc;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.lordazo.bumbletaxilite.BumbleTaxi;

/**
 * Listens for the end of its own spawn animation via a(), which replays the regular animation once
 * awaitingRetry is set.
 */
public class Cab extends org.anddev.andengine.b.d.b implements
		org.anddev.andengine.b.d.a {
	// Body object for the cab
	public Body body;
	// Reference to the Customer object assigned to this cab, if any
	public Customer customer;
	// Whether the cab may spawn Marker objects
	public boolean spawnEnabled = true;
	// Selects the fast animation patterns
	public boolean preferred = false;
	// Set once the cab has been launched
	public boolean engaged = false;
	// Pool of spawn markers
	private Marker[] spots = new Marker[5];
	// Reference to animation listener
	private org.anddev.andengine.b.c.a.i firstRingListener = new FirstRingListener(
			this);
	private org.anddev.andengine.b.c.a.i secondRingListener = new SecondRingListener(
			this);
	private org.anddev.andengine.b.c.a.i thirdRingListener = new ThirdRingListener(
			this);
	// Keep track of when the next spawn can happen
	private long nextSpawnTime = 0;
	// Fuel cost of a spawn
	private float spawnCost = 0.1f;
	// Set while the spawn animation is playing
	private boolean awaitingRetry = false;
	public boolean disabled = false;
	public float fuel = 1.0f;
	// Frame durations for the fast animation
	private final long[] fastPattern = { 50, 50, 50, 50 };
	// Frame durations for the spawn animation
	private final long[] tapPattern = { 25, 25, 325, 25 };
	// Frame durations for the slow animation
	private final long[] slowPattern = { 150, 150, 150, 150 };
	// Listener that replays the idle animation when it ends
	private org.anddev.andengine.b.d.a retryListener = new RetryListener(this);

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
		// The five markers are made once and reused; trySpawn never places more than five at a
		// time.
		for (int i = 0; i < 5; i++) {
			Marker spawnMarker = new Marker(-256, -256, spot.clone());
			spots[i] = spawnMarker;
			game.scene.a(3).a(spawnMarker);
		}
	}

	/**
	 * Plays one of two randomly chosen idle animations, which calls back here
	 * when it ends.
	 */
	final void scheduleRetry() {
		// Tiles 24 to 31 hold the idle patterns; the long first frame of each pattern gives a
		// pause of about two seconds between plays.
		a(24);
		// Roughly even odds between the two idle patterns.
		if (org.anddev.andengine.c.d.a(0, 100) > 50) {
			a(new long[] { 2000, 200, 100, 200, 2000 },
					24, 28,
					0, retryListener);
		} else {
			a(
					new long[] { 2000, 150, 150, 150 },
					28, 31,
					0, retryListener);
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
		engaged = true;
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
		// Only the end of the spawn animation started in trySpawn restores the scale and regular
		// animation; other endings pass through.
		if (awaitingRetry) {
			awaitingRetry = false;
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
	public void trySpawn() {
		// Limit spawning to once every 400 ms
		if (nextSpawnTime < System.currentTimeMillis() && spawnEnabled
				&& !engaged) {
			// For example, a spawn at t=1000 ms blocks the next one until after t=1400 ms.
			nextSpawnTime = System.currentTimeMillis() + 400;
			for (int i = 0; i < 5; i++) {
				// Takes the first free slot only; the break below limits each call to one marker,
				// and nothing happens when all five are in use.
				if (!spots[i].occupied && !spots[i].waiting) {
					// Offset by 16 from the cab's position.
					spots[i].placeAt((int) E() + 16,
							(int) F() + 16);
					game.physicsWorld.queueSpawn(spots[i], 0.0f, 0.0f, 16, 16);
					// Each spawn costs 0.1 fuel; fuel is not checked here and may go below zero.
					consumeFuel(spawnCost);
					x();
					// Tiles 4 to 7 play once and call back a() on this cab when finished.
					a(tapPattern, 4,
							7, 0, this);
					h(32, 32);
					// Squashed vertically to 0.8 until a() restores 1.0.
					g(1.0f, 0.8f);
					awaitingRetry = true;
					game.sfxManager.playBeeFart();
					break;
				}
			}
		}
	}

	/**
	 * Plays the second ring effect, then calls the launch method.
	 */
	public void pickUpAt(Vector2 vector) {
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
	public void consumeFuel(float spawnCost2) {
		// No lower bound; callers decide what negative fuel means.
		fuel -= spawnCost2;
	}

	/**
	 * Plays the first ring effect, then calls the launch method.
	 */
	public void dropOffAt(Vector2 vector) {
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
	 * Removes the bodies of the cab's waiting Marker objects.
	 */
	public void clearSpawns() {
		for (int i = 0; i < 5; i++) {
			// Only waiting markers that are not occupied lose their bodies; the marker sprites
			// stay in the pool.
			if (!spots[i].occupied && spots[i].waiting) {
				game.physicsWorld.addBody(spots[i]);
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
		// Unlike pickUpAt and dropOffAt, this ring is placed at the given position and does not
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
		// Static frames: 20 when engaged, else 10, 14 or 18 by customer type. Any other type
		// leaves the frame unchanged.
		if (engaged) {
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
				// retryListener.
				scheduleRetry();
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
				scheduleRetry();
			}
		}
	}

	/**
	 * Starts the animation matching the cab's current state.
	 */
	public void startAnimation() {
		g(1.0f, 1.0f);
		// While awaitingRetry is set, only the engaged check applies, so the spawn animation is
		// not cut short.
		if (engaged) {
			a(20);
		} else if (!awaitingRetry) {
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
		game.physicsWorld.addBody(this);
		game.physicsWorld.queueSpawn(this, 0.0f, 0.0f, 24, 24);
		spawnEnabled = true;
		preferred = false;
		engaged = false;
		fuel = 1.0f;
		customer = null;
		awaitingRetry = false;
		// All flags are cleared first, so this always starts the slow, customer-less loop on tiles
		// 0 to 3.
		startAnimation();
		// For the spawns
		for (int i = 0; i < 5; i++) {
			spots[i].reset();
		}
	}

}
