/*
 * Manages physics bodies for the game's entities and drives the player's cab from tilt and thrust
 * input. Callers queue work through queueRemoval and queueSpawn, and updateEntities or
 * flushPending drains both queues before the world steps. Draining first tears down queued
 * connectors and clears each known entity's body and activity flag. It then builds a body for each
 * queued spawn, picking body type and fixture by the entity's exact class. The paused flag stops
 * the queue draining and stepping in b_, and stops the tilt handler, while b.b_ and a.b_ still run
 * each tick.
 */
package com.lordazo.bumbletaxilite.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.lordazo.bumbletaxilite.BumbleTaxi;
import com.lordazo.bumbletaxilite.npc.Bee;
import com.lordazo.bumbletaxilite.npc.BodySprite;
import com.lordazo.bumbletaxilite.npc.Cab;
import com.lordazo.bumbletaxilite.npc.Flyer;
import com.lordazo.bumbletaxilite.npc.Marker;
import com.lordazo.bumbletaxilite.npc.Water;

import java.util.ArrayList;

public class TaxiPhysicsWorld extends org.anddev.andengine.g.a.a.e {

	// game reference
	private final BumbleTaxi game;
	
	// tunables
	protected boolean paused;

	// tickables
	private ArrayList pendingRemovals;
	/**
	 * Holds PathSegment entries, each pairing an entity with the four corner points built in
	 * queueSpawn; only the drain loops read them.
	 */
	private ArrayList pendingSpawns;
	/**
	 * One Vector2 shared by the tilt handler and updateEntities. Every use sets both components
	 * before passing it on, so nothing from the previous use leaks into the next.
	 */
	private final Vector2 velocityBuffer = new Vector2(0,0);
	
	// sensors
	private float lastAccelX, lastAccelY, lastAccelZ;
	/**
	 * Starts at 0, so the first reading sees a time gap equal to the whole clock value and always
	 * passes the 100 ms check.
	 */
	private long lastSensorTime = 0;
	
	// input flags
	public boolean thrusting = false;

	/**
	 * The two lists must exist before any queue call. Both start empty, and the last tilt values
	 * start at zero.
	 */
	public TaxiPhysicsWorld(final int pPixelToMeterRatio, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations, final BumbleTaxi pGameContext) {
		super(pPixelToMeterRatio, pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		pendingRemovals = new ArrayList();
		pendingSpawns = new ArrayList();
		lastAccelX = 0;
		lastAccelY = 0;
		lastAccelZ = 0;
		game = pGameContext;
		a(false);
	}

	// queues the shape's physics connector for removal on the next update
	public void queueRemoval(final org.anddev.andengine.b.c.d pEntity){
		// Entities without a connector give null and are skipped silently, so removing an entity
		// that never got a body does nothing.
		final org.anddev.andengine.g.a.a.d physicsCapsule = a.a(pEntity);
		if(physicsCapsule != null){
			pendingRemovals.add(physicsCapsule);
		}
	}
	
	/**
	 * Records a box shape for the entity but creates nothing yet; the body is built when
	 * updateEntities or flushPending next drains the queue.
	 */
	public void queueSpawn(final org.anddev.andengine.b.c.d pEntity, final float pX, final float pY, final float pW, final float pH){
		// Sizes are divided by a fixed 32, not by the ratio given to the constructor. For example,
		// pW = 64 and pH = 32 give halfWidth 1.0 and halfHeight 0.5.
		final float halfHeight = (pH*0.5f)/32.0f;
		final float halfWidth = (pW*0.5f)/32.0f;
		// Corners run counter-clockwise around the entity's centre: with the sizes above,
		// (-1,-0.5), (1,-0.5), (1,0.5), (-1,0.5).
		final Vector2[] COORDS = {
 				new Vector2(-halfWidth, -halfHeight),
 				new Vector2(halfWidth, -halfHeight),
 				new Vector2(halfWidth, halfHeight),
 				new Vector2(-halfWidth, halfHeight)
		};
		
		pendingSpawns.add(new PathSegment(this, pEntity, COORDS));
	}
	
	/**
	 * Builds the body at once, unlike queueSpawn, so it must not run while the world is stepping.
	 * The shape comes from the entity itself, not from corner points.
	 */
	public void addBodyWithData(final org.anddev.andengine.b.c.d pEntity, final Object pData){
		final Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, BodyType.StaticBody, BumbleTaxi.bodyFixture);		
		body.setUserData(pData);
	}

	/**
	 * Ignores input while paused, or unless the player is controllable, alive and flying.
	 * Otherwise it replaces the player's horizontal velocity with 1.8 × ay and keeps the current
	 * vertical velocity; ay = 2 gives 3.6.
	 */
	public void onAccelerometerChanged(final org.anddev.andengine.sensor.a.b pAccelerometerData){
		// movement
		if(!paused){
			if(game.player.controllable && !game.player.dead && game.player.flying){
				// get current values
				float ax = pAccelerometerData.a();
				float ay = pAccelerometerData.b();
				float az = pAccelerometerData.c();
				
				// measure the change in acceleration
				float changeInPosition = 0;
				long currentTime = System.currentTimeMillis();
				// Samples the change only when more than 100 ms have passed, so faster readings
				// leave the stored values and the time alone.
				if((currentTime - lastSensorTime) > 100){
					long diffInTime = currentTime - lastSensorTime;
					lastSensorTime = currentTime;
					// Measures how much the sum of the three axes changed, per millisecond, scaled
					// by 10000. A sum going from 9.8 to 10.3 over 200 ms gives 0.5 / 200 × 10000 =
					// 25.
					changeInPosition = Math.abs(ax + ay + az - lastAccelX - lastAccelY - lastAccelZ) / diffInTime * 10000;
					lastAccelX = ax;
					lastAccelY = ay;
					lastAccelZ = az;
				}
				
				
				// set taxi horizontal velocity from accelerometer
				game.player.body.setLinearVelocity(velocityBuffer.set(1.8f*ay, game.player.body.getLinearVelocity().y));
				
				// animate
				if(ay > 0.3){
					// Tilt between -0.3 and 0.3 makes neither call, so the last facing stays as it
					// was.
					game.player.b_().a(true);
				} else if(ay < -0.3){
					game.player.b_().a(false);
				}
			}
		}
	}

	/**
	 * Runs before each unpaused step. It applies thrust or coasting to the player, then drains
	 * removals before spawns, so an entity queued for both loses its old body before the new one
	 * is made.
	 */
	public void updateEntities(final float pSecondsElapsed) {
		// power mechanics
		if(!game.player.dead && game.player.controllable){
			// The thrusting flag is only read here, once per tick, and nothing in this class
			// resets it.
			if(thrusting){
				// set taxi power on
				game.player.flying = true;
				
				// set drag
				game.player.consumeFuel(game.dampingFactor);
				
				// engage thruster
				if(game.player.body.getLinearVelocity().y > -8.0f){
					// Vertical force is -20 while vertical velocity is above -8; vy = -5 gets -20,
					// but vy = -9 falls through to a force of 0. The horizontal force component
					// equals the current x velocity.
					velocityBuffer.set(game.player.body.getLinearVelocity().x, -20.0f);
					game.player.body.applyForce(velocityBuffer, game.player.body.getPosition(), true);
				} else {
					velocityBuffer.set(game.player.body.getLinearVelocity().x, 0.0f);
					game.player.body.applyForce(velocityBuffer, game.player.body.getPosition(), true);
				}
				
				// boost when first taking off
				if(!game.player.preferred){
					// preferred changes only on the first thrusting tick, so startAnimation runs
					// once per switch rather than every frame.
					game.player.preferred = true;
					game.player.startAnimation();
				}
			} else {
				// set taxi power off
				velocityBuffer.set(0.0f, 0.0f);
				
				// set gravity
				game.player.consumeFuel(game.gravityFactor);
				
				// disengage thruster
				if(game.player.flying && game.player.preferred){
					// Switching back needs both flying and preferred. Once thrust has set flying,
					// later coasting keeps it, and this runs once per release.
					game.player.preferred = false;
					game.player.startAnimation();
				}
			}
		}
		
		// batch updates
		for(int i=pendingRemovals.size()-1; i >= 0; i--){
			// Walks from the end so that remove(i) never shifts an entry not yet visited.
			final org.anddev.andengine.g.a.a.d physicsCapsule = (org.anddev.andengine.g.a.a.d)pendingRemovals.get(i);
			b(physicsCapsule);
			a(physicsCapsule.b());                             
			
			// Matches exact classes with ==, so a subclass of these types matches none of the
			// branches and keeps its flags and body reference.
			if(physicsCapsule.a().getClass() == Flyer.class){
				((Flyer)physicsCapsule.a()).hasBody = false;
				((Flyer)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Marker.class){
				((Marker)physicsCapsule.a()).hasBody = false;
				((Marker)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == BodySprite.class){
				((BodySprite)physicsCapsule.a()).hasBody = false;
				((BodySprite)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Cab.class){
				((Cab)physicsCapsule.a()).controllable = false;
				((Cab)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Bee.class){
				((Bee)physicsCapsule.a()).active = false;
				((Bee)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Water.class){
				((Water)physicsCapsule.a()).enabled = false;
				((Water)physicsCapsule.a()).body = null;
			}
			
			// The entry is removed only after the teardown calls, so an exception above leaves it
			// queued for the next drain.
			pendingRemovals.remove(i);
		}
		
		// Also walks backward, so spawns are built in reverse order of queueing.
		for(int i=pendingSpawns.size()-1; i >= 0; i--){
			org.anddev.andengine.b.c.d pEntity = ((PathSegment)pendingSpawns.get(i)).entity;
			Vector2[] COORDS = ((PathSegment)pendingSpawns.get(i)).points; 
			if(pEntity.getClass() == Flyer.class){
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.sensorFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Flyer)pEntity).body = body;
				((Flyer)pEntity).body.setFixedRotation(true);
				((Flyer)pEntity).body.setUserData(pEntity);
				
				((Flyer)pEntity).hasBody = true;
				((Flyer)pEntity).active = true;
			} else if (pEntity.getClass() == Marker.class){
				// Marker launch depends on the player's vertical speed. With the player at (3, 4)
				// the marker gets (3, 6) and f receives -9; with the player at (3, -5) it gets (3,
				// 2).
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.wallFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Marker)pEntity).body = body;
				((Marker)pEntity).hasBody = true;
				((Marker)pEntity).body.setFixedRotation(true);
				((Marker)pEntity).body.setUserData(pEntity);
				
				// launch upward, taking over the player's horizontal velocity
				if(game.player.body.getLinearVelocity().y < 0.0f){
					((Marker)pEntity).body.setLinearVelocity(new Vector2(game.player.body.getLinearVelocity().x, 2.0f));
					((Marker)pEntity).f(game.player.body.getLinearVelocity().x * -3.0f);
				} else {
					((Marker)pEntity).body.setLinearVelocity(new Vector2(game.player.body.getLinearVelocity().x, Math.abs(game.player.body.getLinearVelocity().y) + 2.0f));
					((Marker)pEntity).f(game.player.body.getLinearVelocity().x * -3.0f);
				}
			} else if (pEntity.getClass() == BodySprite.class){
				// Static sensor body: it does not move under the simulation even though a
				// connector is registered for it.
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.StaticBody, BumbleTaxi.sensorFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((BodySprite)pEntity).body = body;
				((BodySprite)pEntity).hasBody = true;
				((BodySprite)pEntity).body.setFixedRotation(true);
				((BodySprite)pEntity).body.setUserData(pEntity);
			} else if (pEntity.getClass() == Bee.class){
				// Bees use the solid bodyFixture and do not set hasBody, unlike Flyer, Marker and
				// BodySprite.
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.bodyFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Bee)pEntity).body = body;
				((Bee)pEntity).body.setFixedRotation(true);
				((Bee)pEntity).body.setUserData(pEntity);
				
				((Bee)pEntity).active = true;
			} else if (pEntity.getClass() == Cab.class){
				// The cab's connector differs from the other branches in its fourth constructor
				// argument. After creation the body is moved to startX/32, startY/32 with angle 0,
				// so the queued coordinates only give the shape.
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.wingFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, true, false, false));
				
				((Cab)pEntity).body = body;
				((Cab)pEntity).body.setFixedRotation(true);
				((Cab)pEntity).body.setUserData(pEntity);
				((Cab)pEntity).body.setAngularVelocity(0.0f);
				
				((Cab)pEntity).controllable = true;
				
				// reset position to starting point
				((Cab)pEntity).body.setTransform(new Vector2(((Cab)pEntity).startX/32.0f, ((Cab)pEntity).startY/32.0f), 0.0f);
			} else if (pEntity.getClass() == Water.class){
				Body body;
				// isStatic picks only the body type; both cases use the sensor fixture.
				if(((Water)pEntity).isStatic){
					body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.StaticBody, BumbleTaxi.sensorFixture);
				} else {
					body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.sensorFixture);
				}
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Water)pEntity).body = body;
				((Water)pEntity).body.setFixedRotation(true);
				((Water)pEntity).body.setUserData(pEntity);
				((Water)pEntity).enabled = true;
			} else {
				// Any other class gets a dynamic body with a connector, but no fields on the
				// entity are set.
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.bodyFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
			}
			
			// Removing index i is safe because the loop moves downward.
			pendingSpawns.remove(i);
		}
	}

	/**
	 * Ground bodies get no user data, so code reading user data from a contact will find none for
	 * these.
	 */
	public void addStaticBody(final org.anddev.andengine.b.c.d pEntity) {
		final Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, BodyType.StaticBody, BumbleTaxi.groundFixture);
	}
	
	/**
	 * Same as addStaticBody but tags the body with the given data.
	 */
	public void addStaticBodyWithData(final org.anddev.andengine.b.c.d pEntity, final Object pData) {
		final Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, BodyType.StaticBody, BumbleTaxi.groundFixture);
		body.setUserData(pData);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	/**
	 * When not paused it drains the queues, calls b.b_, steps c_3 by the elapsed time, then calls
	 * a.b_. When paused it skips the draining and the step, so queued removals and spawns wait
	 * until unpause.
	 */
	@Override
	public void b_(final float pSecondsElapsed){
		if(!paused){
			updateEntities(pSecondsElapsed);
			
			// physics time
			b.b_(pSecondsElapsed);
			// The step runs after the draining, so bodies spawned this tick take part in the same
			// step.
			c_3.step(pSecondsElapsed, d, e);
			
			// refresh world
			a.b_(pSecondsElapsed);
			
			return;
		} else {
			b.b_(pSecondsElapsed);
			a.b_(pSecondsElapsed);
			
			return;
		}
	}

	/**
	 * Runs the same removal and spawn draining as updateEntities without the paused check or
	 * player input, then steps with zero time. Queued changes can therefore be applied while
	 * paused.
	 */
	public void flushPending() {
		// batch updates
		for(int i=pendingRemovals.size()-1; i >= 0; i--){
			// Same reverse walk and exact-class teardown as in updateEntities.
			final org.anddev.andengine.g.a.a.d physicsCapsule = (org.anddev.andengine.g.a.a.d)pendingRemovals.get(i);
			b(physicsCapsule);
			a(physicsCapsule.b());
			
			if(physicsCapsule.a().getClass() == Flyer.class){
				((Flyer)physicsCapsule.a()).hasBody = false;
				((Flyer)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Marker.class){
				((Marker)physicsCapsule.a()).hasBody = false;
				((Marker)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == BodySprite.class){
				((BodySprite)physicsCapsule.a()).hasBody = false;
				((BodySprite)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Cab.class){
				((Cab)physicsCapsule.a()).controllable = false;
				((Cab)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Bee.class){
				((Bee)physicsCapsule.a()).active = false;
				((Bee)physicsCapsule.a()).body = null;
			} else if(physicsCapsule.a().getClass() == Water.class){
				((Water)physicsCapsule.a()).enabled = false;
				((Water)physicsCapsule.a()).body = null;
			}
			
			pendingRemovals.remove(i);
		}
		
		for(int i=pendingSpawns.size()-1; i >= 0; i--){
			org.anddev.andengine.b.c.d pEntity = ((PathSegment)pendingSpawns.get(i)).entity;
			Vector2[] COORDS = ((PathSegment)pendingSpawns.get(i)).points; 
			if(pEntity.getClass() == Flyer.class){
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.sensorFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Flyer)pEntity).body = body;
				((Flyer)pEntity).body.setFixedRotation(true);
				((Flyer)pEntity).body.setUserData(pEntity);
				
				((Flyer)pEntity).hasBody = true;
				((Flyer)pEntity).active = true;
			} else if (pEntity.getClass() == Marker.class){
				// Same launch rule as in updateEntities, based on the player's velocity at the
				// time of the flush.
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.wallFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Marker)pEntity).body = body;
				((Marker)pEntity).hasBody = true;
				((Marker)pEntity).body.setFixedRotation(true);
				((Marker)pEntity).body.setUserData(pEntity);
				
				// launch upward, taking over the player's horizontal velocity
				if(game.player.body.getLinearVelocity().y < 0.0f){
					((Marker)pEntity).body.setLinearVelocity(new Vector2(game.player.body.getLinearVelocity().x, 2.0f));
					((Marker)pEntity).f(game.player.body.getLinearVelocity().x * -3.0f);
				} else {
					((Marker)pEntity).body.setLinearVelocity(new Vector2(game.player.body.getLinearVelocity().x, Math.abs(game.player.body.getLinearVelocity().y) + 2.0f));
					((Marker)pEntity).f(game.player.body.getLinearVelocity().x * -3.0f);
				}
			} else if (pEntity.getClass() == BodySprite.class){
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.StaticBody, BumbleTaxi.sensorFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((BodySprite)pEntity).body = body;
				((BodySprite)pEntity).hasBody = true;
				((BodySprite)pEntity).body.setFixedRotation(true);
				((BodySprite)pEntity).body.setUserData(pEntity);
			} else if (pEntity.getClass() == Bee.class){
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.bodyFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Bee)pEntity).body = body;
				((Bee)pEntity).body.setFixedRotation(true);
				((Bee)pEntity).body.setUserData(pEntity);
				
				((Bee)pEntity).active = true;
			} else if (pEntity.getClass() == Cab.class){
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.wingFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, true, false, false));
				
				((Cab)pEntity).body = body;
				((Cab)pEntity).body.setFixedRotation(true);
				((Cab)pEntity).body.setUserData(pEntity);
				((Cab)pEntity).body.setAngularVelocity(0.0f);
				
				((Cab)pEntity).controllable = true;
				
				// reset position to starting point
				((Cab)pEntity).body.setTransform(new Vector2(((Cab)pEntity).startX/32.0f, ((Cab)pEntity).startY/32.0f), 0.0f);
			} else if (pEntity.getClass() == Water.class){
				Body body;
				if(((Water)pEntity).isStatic){
					body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.StaticBody, BumbleTaxi.sensorFixture);
				} else {
					body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.sensorFixture);
				}
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
				
				((Water)pEntity).body = body;
				((Water)pEntity).body.setFixedRotation(true);
				((Water)pEntity).body.setUserData(pEntity);
				((Water)pEntity).enabled = true;
			} else {
				Body body = org.anddev.andengine.g.a.a.c.a(this, pEntity, COORDS, BodyType.DynamicBody, BumbleTaxi.bodyFixture);
				a(new org.anddev.andengine.g.a.a.d(pEntity, body, true, false, false, false));
			}
			
			pendingSpawns.remove(i);
		}
		
		// physics time
		b.b_(0.0f);
		// A zero-length step applies the new and removed bodies without moving anything in
		// simulated time.
		c_3.step(0.0f, d, e);
		
		// refresh world
		a.b_(0.0f);
	}
	
	/**
	 * Reads the flag set by setPaused; b_ and onAccelerometerChanged check the same field.
	 */
	public boolean getPaused(){
		return paused;
	}

}
