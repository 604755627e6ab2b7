package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/** Menu button that plays a press effect and then starts its transition. */
class LevelSelectButton extends org.anddev.andengine.b.d.c
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** The menu to which this button is linked. */
	final MainMenu menu;
	
	 
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** 
	 * Constructor.
	 * 
	 * @param x X-coordinate of the button.
	 * @param y Y-coordinate of the button.
	 * @param textureRegion Texture region of the button.
	 */
	LevelSelectButton(MainMenu menu, float x, float y, org.anddev.andengine.opengl.a.d.b textureRegion)
	{
		super(x, y, textureRegion);
		this.menu = menu;
	}

	/** Handles the onAreaTouched event. Transitions to the level select menu. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		// The shared transitioning flag blocks presses on other menu buttons until the level
		// select transition clears it.
		if (event.e() == MotionEvent.ACTION_UP && !this.menu.transitioning)
        {
    		// Play the press effect, then run the transition
			this.menu.transitioning = true;
			float duration = 0.1F;
			// Called before the new press effect is added.
			N();
			// Scales 1.0 to 0.8 to 1.0 over 0.2 s in total; the callback runs once the effect
			// ends.
			a(new org.anddev.andengine.b.c.a.b(new LevelSelectCallback(this), 
											   new org.anddev.andengine.b.c.a.g(duration, 1.0f, 0.8f), 
											   new org.anddev.andengine.b.c.a.g(duration, 0.8f, 1.0f)));
			// The click sound starts with the effect, not after it.
			if (this.menu.soundEnabled)
				this.menu.clickSound.d();
        }
		return true;
	}
}
