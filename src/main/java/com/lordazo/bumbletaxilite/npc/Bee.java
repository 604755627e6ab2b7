package com.lordazo.bumbletaxilite.npc;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.lordazo.bumbletaxilite.BumbleTaxi;

/**
 * Bumble Taxi Lite - Bee.java
 * 
 * Walking opponent that patrols its area and charges at the player.
 */
public class Bee extends org.anddev.andengine.b.d.b {
	//Constants
	//Animation frames
	private final long flyFrames[] = {150,150,150,150,150,150,150,150};
	private final long boostFrames[] = {70,70,70,70,70,70,70,70};
	private final long deathFrames[] = {5000,150,150,150};
	
	//Physics
	public Body body;
	
	//Properties
	public boolean active = false;
	private float speed = 20;
	private final short minX;
	private final short maxX;
	
	//State
	private boolean movingLeft = true;
	private boolean boosting = false;
	private boolean charging = false;
	private boolean canFly = true;
	
	//Timing
	private float chargeStartTime = 0;
	
	//Death
	public boolean dead = false;
	
	//Animation
	private org.anddev.andengine.b.d.a animationListener = new ClearSpawnsListener(this);
	
	//Pooling
	private Vector2 force = new Vector2(0,0);
	private float savedX = 0;
	private float savedY = 0;
	
	//Level properties
	public final Vector2 startPosition;
	
	private final BumbleTaxi game;
	
	/**
	 * Class constructor.
	 * @param game The main game class
	 * @param spriteRegion The sprite texture region
	 * @param bigSpriteRegion Big sprite texture region
	 * @param object The spawn object
	 */
	public Bee(final BumbleTaxi game, final org.anddev.andengine.opengl.a.d.e spriteRegion, final org.anddev.andengine.opengl.a.d.b bigSpriteRegion, final org.anddev.andengine.b.a.a.a.k object) {
		// Position starts at the origin; the patrol center is placed below from the spawn object's
		// bounds.
		super(0, 0, spriteRegion);
		
		final org.anddev.andengine.b.a.a.a.i prop = object.f();
		
		// Only a "Speed" property overrides the default of 20; if it appears twice, the last one
		// wins, and a value that isn't a number throws out of the constructor.
		for(int i = 0; i < prop.size(); ++i) {
			if(((org.anddev.andengine.b.a.a.a.l) prop.get(i)).a().equals("Speed")) {
				speed = Float.parseFloat(((org.anddev.andengine.b.a.a.a.l) prop.get(i)).b());
			}
		}
		
		//Patrol borders
		minX = (short) object.b();
		// The patrol range runs from the object's left edge to left plus width, both cut to short.
		maxX = (short) (object.b() + object.d());
		y = (float)(object.b() + object.d()/2) - i();
		z = (float)(object.c()-40);
		// World position in 32-pixel units; for example, an object at x=320, width 64 and a
		// 32-pixel sprite gives (320+32-32)/32 = 10.
		startPosition = new Vector2(((float)(object.b() + object.d()/2) - i())/32.0f, (object.c()-8)/32.0f);
		
		this.game = game;
		
		a(flyFrames, 8, 15, true);
		c(false);
	}
	
	/**
	 * Stops charging or boosting and goes back to the normal animation.
	 */
	public void cancelAttack() {
		// Does nothing unless an attack is in progress, so calling it from idle patrol leaves the
		// animation running.
		if(boosting || charging) {
			boosting = false;
			charging = false;
			game.growIconSprite.b(true);
			game.growIconSprite.a(false);
			x();
			a(flyFrames, 8, 15, true);
		}
	}
	
	/**
	 * Apply force to the opponent's body, based on its state
	 * @param dt Time since last frame.
	 */
	public void updatePhysics(final float dt) {
		// Dead or inactive bees get no force, so a body that is still moving keeps drifting on its
		// own.
		if(dead || !active) return;
		
		//Only if visible
		if(F() <= 460) {
			if(boosting) {
				if(game.player.E() < E()) {
					movingLeft = true;
					force.x = -8.0f*speed;
				} else {
					movingLeft = false;
					force.x = 8.0f*speed;
				}
				// len2 is squared speed, so boosting pushes only while speed is under about 5.5
				// units; this caps acceleration rather than force. The abs is a no-op, since len2
				// is never negative.
				if(Math.abs(body.getLinearVelocity().len2()) < 30.0f)
					body.applyForce(force, body.getPosition(), true);
			} else if(!charging) {
				if(movingLeft)
					force.x = -2.0f*speed;
				else
					force.x = 2.0f*speed;
				// Patrol pushes only while speed is under about 1.4 units, which gives a slow
				// walk.
				if(Math.abs(body.getLinearVelocity().len2()) < 2.0f)
					body.applyForce(force, body.getPosition(), true);
			}
			
			//Return on borders
			if(movingLeft && E() < minX){
				movingLeft = false;
				force.x = -force.x;
				body.applyForce(force, body.getPosition(), true);
			}else if(!movingLeft && E() > maxX - i()){
				movingLeft = true;
				force.x = -force.x;
				body.applyForce(force, body.getPosition(), true);
			}
			
			//Flip sprite
			b_().a(movingLeft);
		} else {
			//Can't fly
			canFly = false;
		}
	}
	
	/**
	 * Makes the opponent die.
	 */
	public void die() {
		// When canFly is false, die does nothing, so that bee cannot be killed.
		if(canFly) {
			boosting = false;
			charging = false;
			body.setLinearVelocity(force.set(0, 0));
			dead = true;
			x();
			a(deathFrames, 16, 19, 0, animationListener);
		}
	}
	
	/**
	 * Makes the opponent start charging, then boost toward the player once charged.
	 * @param timeElapsedSinceEvent Time passed since game start.
	 */
	public void charge(final float timeElapsedSinceEvent) {
		if(dead || !canFly) return;
		
		//Charged long enough - boost
		if(!boosting && charging && (chargeStartTime + 0.5f) < timeElapsedSinceEvent) {
			boosting = true;
			game.sfxManager.playOpponentHunt();
			game.growIconSprite.b(true);
			game.growIconSprite.a(false);
			x();
			a(boostFrames, 0, 7, true);
			// Sprite flip is reversed here compared with the patrol flip.
			b_().a(!movingLeft);
		//Start charging
		} else if(!boosting && !charging){
			charging = true;
			chargeStartTime = timeElapsedSinceEvent;
			game.growIconSprite.b(false);
			game.growIconSprite.a(true);
			game.sfxManager.playOpponentGrowl();
			if(game.player.E() < E()) {
				movingLeft = true;
				// Indicator offsets differ by side so the marker sits over the bee's facing edge.
				game.growIconSprite.e(y-10, z-55);
			} else {
				movingLeft = false;
				game.growIconSprite.e(y+16, z-55);
			}
			x();
			b_().a(movingLeft);
		}
	}
	
	/**
	 * Clears only the dead flag; attack state, canFly and position stay as they are.
	 */
	public void respawn() {
		dead = false;
		x();
		a(flyFrames, 8, 15, true);
	}
	
	/**
	 * Full reset back to the level's start state; unlike respawn, it moves the body and clears
	 * every state flag.
	 */
	public void resetPosition() {
		body.setTransform(startPosition, 0);
		dead = false;
		chargeStartTime = 0;
		boosting = false;
		charging = false;
		canFly = true;
		x();
		a(flyFrames, 8, 15, true);
		savedX = 0;
		savedY = 0;
	}
}
