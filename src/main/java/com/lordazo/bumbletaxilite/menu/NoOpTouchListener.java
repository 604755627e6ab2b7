package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;
import android.view.View;

// Touch listener that consumes every touch
class NoOpTouchListener implements View.OnTouchListener
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** Reference to the owning object. */
	final MainMenu menu;
	
	 
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** Constructor. */
	NoOpTouchListener(MainMenu owner)
	{
		// Stored but never read by this listener.
		this.menu = owner;
	}
	
	/**
	 * Returning true marks every touch on the view as handled, so nothing behind it reacts.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
