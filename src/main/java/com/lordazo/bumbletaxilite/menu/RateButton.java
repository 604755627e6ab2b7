package com.lordazo.bumbletaxilite.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/**
 * Button that opens the store page for the full game, once per tap.
 */
class RateButton extends org.anddev.andengine.b.d.c
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** The menu to which this button is linked. */
	final MainMenu menu;
	
	/** Indicates the start of a new tap. Reduces motion event processing. */
	private boolean ready = true;
	 
	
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
	RateButton(MainMenu menu, float x, float y, org.anddev.andengine.opengl.a.d.b textureRegion)
	{
		super(x, y, textureRegion);
		this.menu = menu;
	}

	/** Handles the onAreaTouched event. Opens the market page on release. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		// Only a release that follows a fresh press acts; ready is cleared here and set again on
		// the next press, so repeated release events do not open the page twice.
		if (event.e() == MotionEvent.ACTION_UP && this.ready)
        {
			this.ready = false;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullgame"));
			// Keeps the store activity out of the back stack once the user leaves it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			try {
				menu.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app on this phone opens the store link; the tap does nothing.
			}
        }
		else if (event.e() == MotionEvent.ACTION_DOWN)
		{
			this.ready = true;
		}
		// Always consumes the touch, so areas underneath do not see it.
		return true;
	}
}
