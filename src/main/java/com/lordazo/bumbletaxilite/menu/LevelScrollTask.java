package com.lordazo.bumbletaxilite.menu;

/** Scrolls the level select menu. */
class LevelScrollTask implements Runnable
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** Reference to the owning object. */
	final LevelSelectMenu owner;
	
	/** Indicates forward or reverse scroll. */
	private final boolean forward;
	
	/** Offset to make the buttons overshoot after a scroll. */
	private final float offset;
	
	/** Time for the scroll effect. */
	private final float duration;
	
	 
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** Constructor. */
	LevelScrollTask(LevelSelectMenu owner, boolean forward, float offset, float duration)
	{
		this.owner = owner;
		this.forward = forward;
		this.offset = offset;
		this.duration = duration;
	}
	
	/**
	 * Runs one page step, or a bounce at either end, then marks the current page in the indicator.
	 */
	@Override
	public void run()
	{
		// Forward moves toward page 0, showing the previous page; at page 0 the buttons only
		// bounce.
		if (this.forward)
		{
			// Scroll forward
			if (this.owner.currentPage == 0)
			{
				// Bounce all the icons back to the initial position
				for (int i = 0; i < this.owner.buttonCount; i++)
				{
					// Get button
					LevelButton button = (LevelButton)this.owner.levelButtons.get(i);
					// The owner's scroll effect is handed to each button before its new move is
					// added.
					button.b(this.owner.scrollEffect);
					
					// Bounce the button horizontally
					button.a(new org.anddev.andengine.b.c.a.b(
									   new ScrollEndListener2(this),
							   		   new org.anddev.andengine.b.c.a.m(
									       0.3f, 
									       button.posX, 
									       button.posX + this.offset,  
										   button.posY,
										   button.posY,
										   this.owner.easeIn),
								       new org.anddev.andengine.b.c.a.m(
								    	   0.3f, 
									       button.posX + this.offset, 
									       button.posX,  
										   button.posY,
										   button.posY,
										   this.owner.easeOut)));						
				}						
			}
			else
			{
				// Get relative offsets for current and next page based on current page
				this.owner.previousOffset = this.owner.targetOffset;
				// Page offsets are multiples of 840; leaving page 2 gives previous 1680 and target
				// 840.
				this.owner.currentPage--;
				// Each page is 840 units wide, so page n sits n * 840 to the right of the screen.
				this.owner.targetOffset = this.owner.currentPage * 840;
				
				// Move icons to the previous page
				for (int i = 0; i < this.owner.buttonCount; i++)
				{
					// Get button
					LevelButton button = (LevelButton)this.owner.levelButtons.get(i);
					// The owner's scroll effect is handed to each button before its new move is
					// added.
					button.b(this.owner.scrollEffect);
					
					// Scroll the buttons horizontally
					button.a(new org.anddev.andengine.b.c.a.b(
									   new ScrollEndListener3(this),
							   		   new org.anddev.andengine.b.c.a.m(
									       this.duration, 
									       button.posX - this.owner.previousOffset, 
									       button.posX - this.owner.targetOffset,  
										   button.posY,
										   button.posY,
										   this.owner.easeIn)));
					
					// Release the scrolling lock
					this.owner.scrolling = false;
				}
			}
		}
		else
		{
			// Scroll in reverse
			if (this.owner.currentPage == (this.owner.pageCount - 1))
			{
				// Bounce all the icons back to the current position
				for (int i = 0; i < this.owner.buttonCount; i++)
				{
					// Get button
					LevelButton button = (LevelButton)this.owner.levelButtons.get(i);
					// At the last page the bounce starts from the page's shifted position, for
					// example posX - 1680 on page 2.
					button.b(this.owner.scrollEffect);
					
					// Bounce the button horizontally
					button.a(new org.anddev.andengine.b.c.a.b(
									   new ScrollEndListener4(this),
								       new org.anddev.andengine.b.c.a.m(
								    	   0.3f, 
									       button.posX - this.owner.currentPage * 840, 
									       (button.posX - this.owner.currentPage * 840) + this.offset,  
										   button.posY,
										   button.posY,
										   this.owner.easeIn),
								       new org.anddev.andengine.b.c.a.m(
								    	   0.3f, 
								    	   (button.posX - this.owner.currentPage * 840) + this.offset, 
								    	   button.posX - this.owner.currentPage * 840,  
										   button.posY,
										   button.posY,
										   this.owner.easeOut)));
				}						
			}
			else
			{
				// Get relative offsets for current and next page based on current page
				this.owner.previousOffset = this.owner.targetOffset;
				// Reverse moves toward higher pages, so currentPage never goes past pageCount - 1.
				this.owner.currentPage++;
				// For example, going from page 0 to page 1 moves each button from posX to posX -
				// 840.
				this.owner.targetOffset = this.owner.currentPage * 840;
				
				// Move icons to the next page; each page is 840 units wide
				for (int i = 0; i < this.owner.buttonCount; i++)
				{
					// Get button
					LevelButton button = (LevelButton)this.owner.levelButtons.get(i);
					// The owner's scroll effect is handed to each button before its new move is
					// added.
					button.b(this.owner.scrollEffect);
					
					// Scroll the buttons horizontally
					button.a(new org.anddev.andengine.b.c.a.b(
									   new ScrollEndListener(this),
							   		   new org.anddev.andengine.b.c.a.m(
									       this.duration, 
									       button.posX - this.owner.previousOffset, 
									       button.posX - this.owner.targetOffset,  
										   button.posY,
										   button.posY,
										   this.owner.easeIn)));
					
					// Release the scrolling lock
					this.owner.scrolling = false;
				}
			}
		}
		
		// Update page indicator icons
		for (int i = 0; i < this.owner.pageCount; i++)
		{
			((org.anddev.andengine.b.d.e)this.owner.pageDots.get(i)).a(true);
			// Frame 0 marks the current page and frame 1 marks the others.
			if (this.owner.currentPage == i)
				((org.anddev.andengine.b.d.e)this.owner.pageDots.get(i)).b(0);
			else
				((org.anddev.andengine.b.d.e)this.owner.pageDots.get(i)).b(1);
		}
	}
}
