package com.lordazo.bumbletaxilite.menu;

/** Handles completion of a scroll effect. */
class ScrollEndListener2 implements org.anddev.andengine.b.c.a.i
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
	ScrollEndListener2(LevelScrollTask owner)
	{
		this.owner = owner;
	}
	
	/** Releases the scrolling lock once the scroll is done. */
	@Override
	public void a(org.anddev.andengine.c.a.c effect, org.anddev.andengine.b.c.c shape)
	{
		// Runs after the overshoot of the bounce at the first page and clears the menu's scrolling
		// flag.
		this.owner.owner.scrolling = false;
	}
}
