/*
 * Builds a water rectangle and its surface sprite from level properties and adds both to scene
 * layer 6. The body is assigned from outside and must be set before resetWater, pause or
 * updateLevel is called. updateLevel, given the level time, keeps the body static, switches it to
 * dynamic at risingSpeed between startRisingTime and stopRisingTime, then makes it static again
 * and re-places the surface on each call. With isStatic set, updateLevel does nothing and
 * resetWater only calls surface.a(150L).
 */
package com.lordazo.bumbletaxilite.npc;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.lordazo.bumbletaxilite.BumbleTaxi;

/**
 * Bumble Taxi Lite - Water.java
 * 
 * Water surface game object and physics body.
 */
public class Water extends org.anddev.andengine.b.f.a {	
	//Physics body
	public Body body;
	
	//Properties
	public boolean enabled = false;
	public float risingSpeed = -0.1f;
	public float startRisingTime = 0;
	public float stopRisingTime = 0;
	private boolean isRising = false;
	public boolean isStatic = false;
	public int offsetY = 0;
	private BumbleTaxi game;
	
	//Water
	public org.anddev.andengine.b.d.b surface;
	private final Vector2 spawnPosition;
	
	public Water(final BumbleTaxi game, final org.anddev.andengine.b.a.a.a.i properties, final org.anddev.andengine.opengl.a.d.e spriteRegion) {
		super(0, 472, 800, 480);
		
		this.game = game;
		
		//Properties
		for(int i=0; i<properties.size(); ++i) {
			// WaterIsStatic takes effect just by being present; its value is never parsed.
			if(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).a().equals("WaterIsStatic")) {
				isStatic = true;
			} else if(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).a().equals("WaterOffsetY")) {
				offsetY = Integer.parseInt(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
			} else if(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).a().equals("WaterRisingSpeed")) {
				risingSpeed = Float.parseFloat(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
			} else if(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).a().equals("WaterStarRisingAfter")) {
				startRisingTime = Float.parseFloat(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
			} else if(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).a().equals("WaterStopRisingAfter")) {
				stopRisingTime = Float.parseFloat(((org.anddev.andengine.b.a.a.a.l) properties.get(i)).b());
			}
		}
		
		// With offsetY 0 this passes 472, the same y given to super; offsetY 100 gives 372.
		e(0, 480-offsetY-8);
		// Repeats that height divided by 32, as Bee does for its body: offsetY 0 gives (12.5, 472
		// × 1.5 / 32 = 22.125), and 12.5 × 32 is 400, the middle of the 800-wide rectangle.
		spawnPosition = new Vector2(12.5f, (480-offsetY-8)*1.5f/32.0f);
		surface = new org.anddev.andengine.b.d.b(0, 480-offsetY-8-spriteRegion.c(), spriteRegion);
		surface.c(true);
		surface.d(800.0f);
		surface.a(150L);
		surface.e(0.8f);
		c(false);
		a(0.40234375f,0.7890625f, 0.87890625f);
		e(0.8f);
		game.scene.a(6).a(surface);
		game.scene.a(6).a(this);
	}
	
	public void resetWater() {
		if(!isStatic) {
			surface.e(0, 480-offsetY-8-surface.j());
			body.setType(BodyType.StaticBody);
			body.setTransform(spawnPosition, 0);
			isRising = false;
			surface.a(150L);
		} else {
			surface.a(150L);
		}
	}
	
	public void pause() {
		surface.x();
		if(enabled && body.getType() != BodyType.StaticBody) {
			body.setType(BodyType.StaticBody);
		}
	}
	
	public void updateLevel(final float tick) {
		if(!isStatic) {
			if(!isRising && enabled && body.getType() != BodyType.StaticBody)
				body.setType(BodyType.StaticBody);
			// Rising starts only when tick falls strictly between startRisingTime and
			// stopRisingTime: with 5 and 20, a tick of 6 starts it and a tick past 20 stops it;
			// with the default stopRisingTime of 0, only a negative tick could start it.
			if(enabled && !isRising && startRisingTime < tick && tick < stopRisingTime) {
				isRising = true;
				if(body.getType() != BodyType.DynamicBody) {
					body.setType(BodyType.DynamicBody);
					Log.e("WATER", "START RISING NEW BODY TIME "+tick);
				}
				body.setLinearVelocity(new Vector2(0, risingSpeed));
			} else if(enabled && isRising && stopRisingTime < tick) {
				isRising = false;
				if(body.getType() != BodyType.StaticBody)
					body.setType(BodyType.StaticBody);
				body.setLinearVelocity(new Vector2(0, 0));
				surface.k(0);
			} else if(enabled && isRising) {
				body.setLinearVelocity(new Vector2(0, risingSpeed));
			}
			// Runs on every non-static update, rising or not, so the surface is re-placed above
			// the rectangle with the same j() offset that resetWater uses.
			surface.e(0, F()-surface.j());
		}
	}
}
