package com.lordazo.bumbletaxilite.npc;

import com.lordazo.bumbletaxilite.BumbleTaxi;

/**
 * Bumble Taxi Lite - DestinationPoint.java
 * 
 * A "DropZone" map object: a door where customers wait and are delivered, optionally guarded by a
 * walking hornet.
 */
public class DestinationPoint {
	//Level properties
	public int id;			// "Id", 1..N
	public int type;		// "Type", the fare colour 1..7; the id when absent
	public int mode;		// "Mode", 1 = guarded by a hornet
	public float distance;	// "Distance", seconds added before a customer comes back here
	
	//Position and size of the object
	public final int posX;
	public final int posY;
	private final int width;
	private final int height;
	
	//The door
	public final org.anddev.andengine.b.d.e entity;
	
	//The customer waiting here, or null
	public Customer customer;
	
	//The guard (mode 1 only)
	public Bee attached;
	
	private final BumbleTaxi game;
	
	/**
	 * Class constructor.
	 * @param game The main game class
	 * @param object The drop zone object
	 * @param walkingRegion Walking hornet texture
	 * @param growIcon Hornet grow icon texture
	 * @param doorRegion Door texture (one tile per colour)
	 */
	public DestinationPoint(final BumbleTaxi game, final org.anddev.andengine.b.a.a.a.k object,
			final org.anddev.andengine.opengl.a.d.e walkingRegion,
			final org.anddev.andengine.opengl.a.d.b growIcon,
			final org.anddev.andengine.opengl.a.d.e doorRegion) {
		this.game = game;
		posX = object.b();
		posY = object.c();
		width = object.d();
		height = object.e();
		
		final org.anddev.andengine.b.a.a.a.i prop = object.f();
		for(int i = 0; i < prop.size(); ++i) {
			final String name = ((org.anddev.andengine.b.a.a.a.l) prop.get(i)).a();
			final String value = ((org.anddev.andengine.b.a.a.a.l) prop.get(i)).b();
			// Unknown property names are ignored. A non-numeric value makes parseInt or parseFloat
			// throw out of the constructor.
			if(name.equals("Id"))
				id = Integer.parseInt(value);
			else if(name.equals("Type"))
				type = Integer.parseInt(value);
			else if(name.equals("Mode"))
				mode = Integer.parseInt(value);
			else if(name.equals("Distance"))
				distance = Float.parseFloat(value);
		}
		// A zone without a Type takes its id as its colour.
		if(type == 0)
			type = id;
		
		//Door, coloured by type
		entity = new org.anddev.andengine.b.d.e(posX, posY, doorRegion.clone());
		// Types 1 to 8 give tiles 0 to 7, and larger types wrap, so type 9 gives tile 0. In
		// GameTest, zone 1 shows tile 0 and zone 2 shows tile 1.
		entity.b((type - 1) % 8);
		entity.c(false);
		game.scene.a(1).a(entity);
		
		//Guard
		if(mode == 1) {
			attached = new Bee(game, walkingRegion.clone(), growIcon, object);
			game.scene.a(4).a(attached);
			game.physicsWorld.queueSpawn(attached, 0, 0, 32, 32);
		}
	}
	
	/**
	 * @return whether a customer is waiting here (the zone is taken).
	 */
	public boolean isTaken() {
		return customer != null;
	}
	
	/**
	 * Stops the guard.
	 */
	public void halt() {
		// Only mode 1 zones have a guard, and attached stays null otherwise, so both guard calls
		// need this check.
		if(mode == 1) {
			attached.cancelAttack();
			attached.x();
		}
	}
	
	/**
	 * Runs the zone: the guard, deliveries and the waiting customer.
	 * @param t Time passed since game start.
	 */
	public void update(final float t) {
		final Cab cab = game.player;
		// The cab's centre is within the object's width
		final boolean inRange = cab.E() + 32 > posX && cab.E() + 32 < posX + width;
		
		if(mode == 1) {
			attached.updatePhysics(t);
			// The guard charges only while the cab is in range and the two F() values differ by
			// less than 48. Otherwise any charge is cancelled, every frame.
			if(inRange && Math.abs(cab.F() - attached.F()) < 48)
				attached.charge(t);
			else
				attached.cancelAttack();
		}
		
		// Landed here: alive, not flying and inside the object's rectangle
		final boolean landed = inRange && !cab.dead && !cab.flying
				&& cab.F() < posY + height && cab.F() + 64 > posY;
		
		//Delivery
		if(landed && cab.customer != null) {
			if(cab.customer.slot == id) {
				cab.customer.startExiting((int) cab.E() + 16, posY + 30, posX, id);
				game.scoreManager.finishRide();
				game.sfxManager.playDelivery();
				// Cleared after startExiting, so the same landing cannot deliver twice on the next
				// frame.
				cab.customer = null;
				cab.startAnimation();
			}
			// Returns whether or not the slot matched, so a loaded cab landed here never advances
			// the waiting customer.
			return;
		}
		
		if(customer == null) return;
		
		//Waiting customer
		final CustomerState state = customer.state;
		if(state == CustomerState.Idle) {
			if(landed)
				customer.revealDestination(t);
		} else if(state == CustomerState.RevealsDestinationToPlayer) {
			// Each step waits at least one second after the customer's last state change.
			if(landed && t > customer.stateTime + 1)
				customer.startHailing((int) cab.E(), t);
		} else if(t > customer.stateTime + 1) {
			// Cancelled (the cab took off): back to the door, or idle again
			if(state == CustomerState.HeadingForPlayerCancelled)
				customer.startReturning(posX, t);
			else if(state == CustomerState.RevealsDestinationToPlayerCanceled)
				customer.beginIdle(t);
		}
	}
}
