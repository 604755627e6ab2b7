package com.lordazo.bumbletaxilite.npc;

import com.lordazo.bumbletaxilite.BumbleTaxi;

public class Customer extends org.anddev.andengine.b.d.b {
	// Counts the updates spent on the player
	private int ticksOnPlayer;
	// Target X position when walking
	private int walkTargetX;

	public int slot;
	/* Reference to the Destination Point object assigned to this customer */
	public DestinationPoint stop;
	// Integer representing the customer type (i.e. 1 - 3)
	public int type = 1;
	/* Value of the DelayAfterClear property */
	public int delayAfterClear = 1;
	// Integer representing the favourite exit point of this customer
	public int favExitPoint = -1;
	// Value of the FirstSpawnAfter property
	public int firstSpawnAfter = 0;
	// Starting point for this customer
	public int startingPoint = 1;
	// Remaining spawns of this customer
	public int spawnsLeft = 1;
	public int totalSpawns = 1;
	// Indicates whether this customer has been assigned to a stop or not
	public boolean unassigned = true;
	// Cycle pattern for the customer's "waiting" state
	private final long[] typeOneBlink = new long[] { 1000, 200, 200, 200, 1000,
			500, 500, 500 };
	private final long[] typeTwoBlink = new long[] { 2000, 150, 150, 150, 150,
			150, 150, 150 };
	private final long[] typeThreeBlink = new long[] { 1500, 150, 150, 150,
			2000, 150, 150, 150 };
	// State of this customer
	public CustomerState state = CustomerState.Hidden;
	// Timing information, when required
	public float elapsed;
	public float stateTime = 0;
	public float lastStamp = 0;
	// Reference to the main activity
	private final BumbleTaxi game;
	// Exit point index
	public int exitPoint;

	/**
	 * Constructor for the customer.
	 * 
	 * @param object
	 *            reference to a TMX object
	 * @param region1
	 *            texture for type 1 customers
	 * @param region2
	 *            texture for type 2 customers
	 * @param region3
	 *            texture for type 3 customers
	 * @param mainActivity
	 *            reference to the main activity
	 */
	public Customer(BumbleTaxi mainActivity,
			org.anddev.andengine.b.a.a.a.k object,
			org.anddev.andengine.opengl.a.d.e region1,
			org.anddev.andengine.opengl.a.d.e region2,
			org.anddev.andengine.opengl.a.d.e region3) {
		// The texture must be picked before super, so selectTexture reads the Type property
		// separately from the loop below.
		super(-32, -32, selectTexture(object, region1, region2, region3));
		game = mainActivity;
		game.scene.a(2).a(this);
		// Read the custom properties of the TMX object
		org.anddev.andengine.b.a.a.a.i properties = object
				.f();
		// Unknown properties are ignored; a value that is not an integer throws
		// NumberFormatException.
		String field = "";
		for (int i = 0; i < properties.size(); i++) {
			field = ((org.anddev.andengine.b.a.a.a.l) properties
					.get(i)).a();
			if (field.equals("DelayAfterClear")) {
				delayAfterClear = Integer
						.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
			} else if (field.equals("FavExitPoint")) {
				favExitPoint = Integer.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i))
						.b());
			} else if (field.equals("FirstSpawnAfter")) {
				firstSpawnAfter = Integer
						.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
			} else if (field.equals("NumberOfSpawns")) {
				totalSpawns = Integer
						.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
				// spawnsLeft follows totalSpawns so that reset can restore it.
				spawnsLeft = totalSpawns;
			} else if (field.equals("StartingPoint")) {
				startingPoint = Integer.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i))
						.b());
			} else if(field.equals("Type")){
				type = Integer.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i))
						.b());
			}
		}
		// A later StartingPoint entry still sets exitPoint, since this runs after the loop.
		exitPoint = startingPoint;
		a(false);
		c(true);
		e(0.0f);
	}

	/**
	 * Plays the animation defined for this customer's type.
	 */
	private void playTypeAnimation() {
		// Types other than 1 to 3 play no animation and keep the current one.
		switch (type) {
		case 1:
			a(typeOneBlink, 4, 11,
					true);
			break;
		case 2:
			a(typeTwoBlink, 4, 11,
					true);
			break;
		case 3:
			a(typeThreeBlink, 4, 11,
					true);
			break;
		}
	}

	/**
	 * Selects a texture based on the TMX object's Type property.
	 * 
	 * @param object
	 * 
	 * @param region1
	 * @param region2
	 * @param region3
	 * 
	 * @return selected texture region
	 */
	public static org.anddev.andengine.opengl.a.d.e selectTexture(
			org.anddev.andengine.b.a.a.a.k object,
			org.anddev.andengine.opengl.a.d.e region1,
			org.anddev.andengine.opengl.a.d.e region2,
			org.anddev.andengine.opengl.a.d.e region3) {
		org.anddev.andengine.b.a.a.a.i properties = object
				.f();
		for (int i = 0; i < properties.size(); i++) {
			if (((org.anddev.andengine.b.a.a.a.l) properties.get(i)).a().equals("Type")) {
				int type = Integer.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i))
						.b());
				if (type == 1) {
					return region1.clone();
				} else if (type == 2) {
					return region2.clone();
				} else if (type == 3) {
					return region3.clone();
				}
			}
		}
		// With no Type property, or a value outside 1 to 3, the type 1 texture is used.
		return region1.clone();
	}

	/**
	 * Moves the sprite toward the target X position and faces it that way.
	 * 
	 * @param delta
	 */
	private void faceDirection(float delta) {
		// Moves at 30 units per second toward walkTargetX, mirroring the sprite when moving
		// left.
		if (E() > walkTargetX) {
			j(-30.0f);
			b_().a(true);
		} else {
			j(30.0f);
			b_().a(false);
		}
	}

	/**
	 * @return the distance between the X position of this customer and the
	 *         target X position
	 */
	public int distanceToStop() {
		return (int) Math.abs(E() - walkTargetX);
	}

	/**
	 * Shows the indicator above this customer with the tile of its slot.
	 */
	public void updateMarker() {
		game.destinationSprite.a(true);
		game.destinationSprite.e(y, z
				- 40.0f);
		// Indicator tiles are zero-based while slot starts at 1: slot 1 shows tile 0.
		game.destinationSprite.b(slot - 1);
		game.sfxManager.playWormDestination();
	}

	/**
	 * Informs the customer to start walking to the given position.
	 * 
	 * @param targetX
	 *            the target X position
	 * @param time
	 *            the time stored for this state
	 */
	public void startHailing(int targetX, float time) {
		state = CustomerState.HeadingForPlayer;
		stateTime = time;
		startWaiting(targetX);
		z = this.stop.posY + 30;
		hideIndicator();
	}

	/**
	 * Notifies this customer to walk over to the given exit point, and
	 * disappear once he reaches it.
	 * 
	 * @param startX
	 *            start X position
	 * @param startY
	 *            start Y position
	 * @param targetX
	 *            the target X position
	 * @param exitPoint 
	 */
	public void startExiting(int startX, int startY, int targetX,
			int exitPoint) {
		e(startX, startY);
		a(true);
		this.exitPoint = exitPoint;
		state = CustomerState.HeadingForExit;
		// Adds 20 to the target; startWaiting may then subtract 32.
		startWaiting(targetX + 20);
		hideIndicator();
	}

	/**
	 * Directly assigns this customer to a stop on the board.
	 * 
	 * @param stop
	 *            the point to be occupied by this customer
	 * @param slot
	 *            which slot this customer is occupying
	 */
	public void assignTo(DestinationPoint stop, int slot) {
		a(true);
		y = stop.posX;
		z = stop.posY;
		playTypeAnimation();
		this.stop = stop;
		unassigned = false;
		// May go negative if callers assign without checking spawnsLeft.
		spawnsLeft--;
		e(0.0f);
		N();
		a(new org.anddev.andengine.b.c.a.k(0.2f,
				0, 1));
		j(0);
		stop.customer = this;
		this.slot = slot;
		elapsed = 0;
		state = CustomerState.Idle;
		game.sfxManager.playWormSpawn();
	}

	/**
	 * Shows the indicator with tile 7 above this customer.
	 */
	public void showWalkCancelled() {
		game.destinationSprite.a(true);
		game.destinationSprite.e(y, z
				- 32.0f);
		game.destinationSprite.b(7);
	}

	/**
	 * Alerts the customer to return back to his starting Destination Point.
	 * 
	 * @param targetX
	 *            the target X position
	 * @param time
	 *            the time stored for this state
	 */
	public void startReturning(int targetX, float time) {
		z = this.stop.posY + 30;
		state = CustomerState.HeadingForIdlePoint;
		stateTime = time + 1;
		startWaiting(targetX + 32);
		hideIndicator();
	}

	/**
	 * Shows the indicator with tile 7 above this customer.
	 */
	public void showRevealCancelled() {
		game.destinationSprite.a(true);
		game.destinationSprite.e(y, z - 40.0f);
		game.destinationSprite.b(7);
	}

	/**
	 * Updates the customer's state based on time.
	 * 
	 * @param delta
	 */
	public void update(float delta) {
		if (state == CustomerState.HeadingForExit) {
			faceDirection(delta);
			// Within 10 units of the target, fades out and reports the departure to the score
			// manager.
			if (distanceToStop() < 10) {
				N();
				a(new org.anddev.andengine.b.c.a.k(0.2f,
						1, 0));
				j(0.0f);
				elapsed = 0;
				lastStamp = delta;
				state = CustomerState.Hidden;
				game.scoreManager.countDelivery();
			}
		} else if (state == CustomerState.HeadingForIdlePoint) {
			faceDirection(delta);
			if (distanceToStop() < 10) {
				z = this.stop.posY;
				y = this.stop.posX;
				j(0.0f);
				lastStamp = delta;
				state = CustomerState.Idle;
				playTypeAnimation();
			}
		} else if (state == CustomerState.OnThePlayer) {
			ticksOnPlayer++;
		} else if (state == CustomerState.HeadingForPlayer) {
			// Boarding continues only while the cab is not flying; taking off cancels the walk.
			if (!game.player.flying) {
				// Walk toward the player and board once close enough
				walkTargetX = (int) game.player.E();
				faceDirection(delta);
				if (distanceToStop() < 10) {
					j(0.0f);
					game.player.customer = this;
					stop.customer = null;
					a(false);
					state = CustomerState.OnThePlayer;
					game.player.startAnimation();
					// Fares are 550, 1100 or 1750 for types 1 to 3, and 500 for any other type.
					int fare = 500;
					switch (type) {
					case 1:
						fare = 550;
						break;
					case 2:
						fare = 1100;
						break;
					case 3:
						fare = 1750;
						break;
					}
					game.scoreManager.startFare(fare,
							game.dropZoneManager.findHelperById(game.player.customer.slot));
					game.sfxManager.playWormPickup();
				}
			} else {
				state = CustomerState.HeadingForPlayerCancelled;
				x();
				stateTime = delta;
				game.sfxManager.playWormConfused();
			}
		} else if (state == CustomerState.HeadingForPlayerCancelled) {
			j(0.0f);
			showWalkCancelled();
		} else if (state == CustomerState.RevealsDestinationToPlayer) {
			if (game.player.flying) {
				state = CustomerState.RevealsDestinationToPlayerCanceled;
				stateTime = delta;
				game.sfxManager.playWormConfused();
			}
		} else if (state == CustomerState.RevealsDestinationToPlayerCanceled) {
			showRevealCancelled();
		}
		if (state == CustomerState.Hidden || state == CustomerState.Idle) {
			// Idle and Hidden measure time since lastStamp; every other state clears elapsed.
			elapsed = delta - lastStamp;
		} else {
			elapsed = 0;
		}
	}

	/**
	 * Starts the walking animation and sets the target X position.
	 * 
	 * @param targetX
	 *            the target X position
	 */
	public void startWaiting(int targetX) {
		a(new long[] {
				200, 200, 200, 200 }, 0, 3, true);
		walkTargetX = targetX;
		// For example, standing at 100 with target 150 gives a target of 118; standing at 200 keeps
		// 150.
		if (!(E() > walkTargetX)) {
			walkTargetX -= 32;
		}
		elapsed = 0;
	}

	/**
	 * Hides the indicator.
	 */
	public void hideIndicator() {
		game.destinationSprite.a(false);
	}

	/**
	 * Stops animations and forward motion of this customer entirely.
	 */
	public void halt() {
		j(0.0f);
		x();
	}

	/**
	 * Resets the customer before a new level.
	 */
	public void reset() {
		spawnsLeft = totalSpawns;
		unassigned = true;
		state = CustomerState.Hidden;
		elapsed = 0;
		exitPoint = startingPoint;
		e(0.0f);
		a(false);
		N();
		stateTime = 0;
		lastStamp = 0;
	}

	/**
	 * Shows this customer's destination indicator.
	 * 
	 * @param time
	 */
	public void revealDestination(float time) {
		state = CustomerState.RevealsDestinationToPlayer;
		stateTime = time;
		updateMarker();
	}

	/**
	 * Puts the customer into the idle state and hides the indicator.
	 * 
	 * @param time
	 */
	public void beginIdle(float time) {
		state = CustomerState.Idle;
		hideIndicator();
		stateTime = time;
	}
}
