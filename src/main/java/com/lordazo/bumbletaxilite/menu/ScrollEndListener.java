package com.lordazo.bumbletaxilite.menu;

/** Handles completion of a scroll effect. */
class ScrollEndListener implements org.anddev.andengine.b.c.a.i
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** Reference to the owning object. */
	final LevelScrollTask owner;
	
	
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** Constructor. */
	ScrollEndListener(LevelScrollTask owner)
	{
		this.owner = owner;
	}
	
	/** Releases the scrolling lock once the scroll is done. */
	@Override
	public void a(org.anddev.andengine.c.a.c effect, org.anddev.andengine.b.c.c shape)
	{
		// Clears the owning level select menu's scrolling flag, so scrollPages accepts the next
		// swipe.
		this.owner.owner.scrolling = false;
	}
}
