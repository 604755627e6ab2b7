package com.lordazo.bumbletaxilite.menu;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sprite that changes GL state after it has drawn.
 */
class GlStateSprite extends org.anddev.andengine.b.d.c
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** Reference to the owning object. */
	final MainMenu menu;
	
	
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** 
	 * Constructor.
	 * 
	 * @param x X-coordinate of the sprite.
	 * @param y Y-coordinate of the sprite.
	 * @param textureRegion Texture region of the sprite.
	 */
	GlStateSprite(MainMenu owner, float x, float y, org.anddev.andengine.opengl.a.d.b textureRegion)
	{
		super(x, y, textureRegion);
		this.menu = owner;
	}

	/** Runs the base step, then adjusts the GL state. */
	@Override
	protected void a(GL10 gl)
	{
		// The base drawing runs first, so these state changes affect what is drawn after this
		// sprite, not the sprite itself.
		super.a(gl);
		org.anddev.andengine.opengl.c.a.j(gl);
	    org.anddev.andengine.opengl.c.a.d(gl);
	    org.anddev.andengine.opengl.c.a.n(gl);
	}
}
