package com.lordazo.bumbletaxilite.npc;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Bumble Taxi Lite - Flyer.java
 * 
 * Flying opponents.
 */
public class Flyer extends org.anddev.andengine.b.d.b {
	//Constants
	private final long deathFrames[] = {400, 50, 50, 50};
	/**
	 * Death frames use a looping animation, so the death pose keeps cycling until updateMovement
	 * or deactivate hides it.
	 */
	private final long flyFrames[] = {100, 100, 100, 100};
	
	//Physics
	public Body body;
	
	//Properties
	private Vector2 velocity = new Vector2(0, -0.256f);
	/**
	 * Vertical bob peaks at +type and -type-0.5; type 0 means a flat flight at the default -0.256
	 * vertical speed.
	 */
	private boolean goingDown = true;
	public short type = 0;
	public boolean active = false;
	public boolean hasBody = false;
	private boolean dying = false;
	private boolean fromRight = false;
	public float speed = 5.0f;
	
	//Controlled externaly
	public float spawnDelay = 0;
	public int points = 5;
	
	public float angle = 0;
	
	/**
	 * Class constructor.
	 * @param spriteRegion The sprite texture region
	 * @param object The spawn object
	 * @param speed The horizontal speed
	 */
	public Flyer(final org.anddev.andengine.opengl.a.d.e spriteRegion, final org.anddev.andengine.b.a.a.a.k object, final float speed) {
		super(0, 0, spriteRegion);
		
		// Kept off screen at -512 until one of the spawn methods sets the position.
		z = -512;
		y = -512;
		
		//Starting position is set when spawned
		this.speed = speed;
		
		c(false);
	}
	
	/**
	 * Bob-up-and-down movement
	 */
	private void bobVertically() {
		if(goingDown) {
			// Velocity moves in steps of 0.5 per update and flips direction once it passes the
			// peak; for example, with type 1 it swings between about -1.756 and 1.244.
			if(velocity.y > -type - 0.5) {
				velocity.y -= 0.5f;
			}
			if(velocity.y < -type - 0.5) {
				goingDown = false;
			}
		} else {
			if(velocity.y < type) {
				velocity.y += 0.5f;
			}
			if(velocity.y > type) {
				goingDown = true;
			}
		}
	}
	
	/**
	 * Makes the opponent die.
	 */
	public void die() {
		dying = true;
		x();
		a(deathFrames, 4, 7, true);
	}
	
	/**
	 * Update the opponent's movement
	 */
	public void updateMovement(final float dt) {
		if(!dying) {
			if(type != 0) bobVertically();
		
			if(fromRight) {
				velocity.x = -speed;
				body.setLinearVelocity(velocity);
				// A right-side flyer stops once past x -256, a left-side one once past 928; these
				// match the spawn x values in Spawner.
				if(y < -256) {
					active = false;
					body.setActive(false);
					a(2);
				}
			} else {
				velocity.x = speed;
				body.setLinearVelocity(velocity);
				if(y > 928) {
					active = false;
					body.setActive(false);
					a(2);
				}
			}
		} else if(z > 608 || y > 928 || y < -256) {
			active = false;
			body.setActive(false);
			dying = false;
		}
	}
	
	/**
	 * Spawn the opponent at the selected spawn point.
	 * @param spawnX The spawn X coordinate.
	 * @param spawnY The spawn Y coordinate.
	 * @param flyerType The opponent type.
	 * @param direction True if the opponent comes from the right, false otherwise.
	 */
	public void spawnAt(final int spawnX, final int spawnY, final int flyerType, final boolean direction) {
		// spawnAt and spawnAtPoint do the same thing; the vertical velocity resets so no bob phase
		// carries over from an earlier life.
		a(true);
		type = (short)flyerType;
		y = spawnX;
		z = spawnY;
		fromRight = direction;
		b_().a(!fromRight);
		velocity.set(0, -0.256f);
		a(flyFrames, 0, 3, true);
	}
	
	/**
	 * Make the opponent be spawned at the specified point.
	 * @param point The spawn location.
	 * @param crazyFly The fly type.
	 * @param direction The initial direction.
	 */
	public void spawnAtPoint(final int[] point, final short crazyFly, final boolean direction) {
		a(true);
		type = crazyFly;
		y = point[0];
		z = point[1];
		fromRight = direction;
		b_().a(!fromRight);
		velocity.set(0, -0.256f);
		a(flyFrames, 0, 3, true);
	}
	
	public boolean isDying() {
		return dying;
	}
	
	/**
	 * Returns the flyer to its pooled idle state; every spawn method must be called again before
	 * it can be reused.
	 */
	public void deactivate() {
		a(false);
		active = false;
		body.setActive(false);
		a(2);
		dying = false;
	}
}
