package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/** Menu button that plays a press effect and then starts its transition. */
class PlayButton extends org.anddev.andengine.b.d.c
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
	PlayButton(MainMenu menu, float x, float y, org.anddev.andengine.opengl.a.d.b textureRegion)
	{
		super(x, y, textureRegion);
		this.menu = menu;
	}

	/** Handles the onAreaTouched event. Transitions to the new menu. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		// The shared transitioning flag blocks a second press on any menu button until the running
		// transition clears it.
		if (event.e() == MotionEvent.ACTION_UP && !this.menu.transitioning)
        {
    		// Play the press effect, then run the transition
			this.menu.transitioning = true;
			float duration = 0.1F;
			// Called before the new press effect is added.
			N();
			// Scales down to 0.8 and back over 0.1 s each, 0.2 s in total, then the callback runs
			// the transition.
			a(new org.anddev.andengine.b.c.a.b(new MenuRestoreCallback(this), 
											   new org.anddev.andengine.b.c.a.g(duration, 1.0f, 0.8f), 
											   new org.anddev.andengine.b.c.a.g(duration, 0.8f, 1.0f)));
			// The click sound starts with the effect, not after it.
			if (this.menu.soundEnabled)
				this.menu.clickSound.d();
        }
		return true;
	}
}
