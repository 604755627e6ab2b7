package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.b.b.a_2;

import com.lordazo.bumbletaxilite.level.LevelProgress;
import com.lordazo.bumbletaxilite.database.LevelDatabase;

/**
 * Implements the level select menu
 */
public class LevelSelectMenu implements org.anddev.andengine.b.b.d
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** The menu to which the level select menu is linked. */
	private MainMenu menu;
	
	/** The min. swipe distance that initiates a page scroll action. */
	private int swipeThreshold;
	
	/** The ease function used for the first part of the page scroll action. */
	org.anddev.andengine.c.a.a.c easeIn;
	
	/** The ease function used for the second part of the page scroll action. */
	org.anddev.andengine.c.a.a.c easeOut;
	
	/** Move modifier handed to each button before a scroll; not assigned here. */
	org.anddev.andengine.b.c.a.m scrollEffect;
	
	/** Array collection storing the buttons on the menu. */
	ArrayList levelButtons;
	
	/** Number of buttons on the menu. */
	int buttonCount;
	
	/** Array collection storing the page indicator icons. */
	ArrayList pageDots;
	
	/** Texture region for locked level button. */
	private org.anddev.andengine.opengl.a.d.b lockedRegion;
	
	/** Texture region for 0-star open level button. */
	private org.anddev.andengine.opengl.a.d.b openRegion0;
	
	/** Texture region for 1-star open level button. */
	private org.anddev.andengine.opengl.a.d.b openRegion1;
	
	/** Texture region for 2-star open level button. */
	private org.anddev.andengine.opengl.a.d.b openRegion2;
	
	/** Texture region for 3-star open level button. */
	private org.anddev.andengine.opengl.a.d.b openRegion3;
	
	/** Texture region for the market link button. */
	private org.anddev.andengine.opengl.a.d.b marketRegion;
	
	/** Texture region for level page indicator icons. */
	private org.anddev.andengine.opengl.a.d.e pageIcon;
	
	/** Indicates if the menu is active. */
	private boolean active = false;
	
	/** X-coordinate at time of touch. */
	private float touchDownX = 0.0F;
	
	/** Time at time of touch. */
	private long touchDownTime = 0;
	
	/** X-coordinate at time of release. */
	private float touchUpX = 0.0F;
	
	/** Time at time of release. */
	private long touchUpTime = 0;

	/** Number of pages in the level select menu. */
	int pageCount = 0;
	
	/** Currently displayed page in the level select menu. */
	int currentPage = 0;
	
	/** Distance currently displayed page is offset from the visible screen. */
	float targetOffset = 0.0F;
	
	/** Distance previously displayed page was offset from the visible screen. */
	float previousOffset = 0.0F;
	
	/** Lock to protect the current page variable from multiple button presses. */
	public boolean scrolling = false;
	
	/** Indicates if all the buttons on the current page need to be refreshed. */
	public boolean pendingRefresh = false;
	
	/** Indicates if the game has paused the menu to show other overlays or dialogs. */
	public boolean paused = false;
	
	
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** Constructor. */
	public LevelSelectMenu()
	{
		// Set up the ease functions for the page scroll
		this.easeIn = org.anddev.andengine.c.a.a.c.a();
		// Built the same way as easeIn.
		this.easeOut = org.anddev.andengine.c.a.a.c.a();
	}
	
	/** Shows the level select menu. */
	public void show()
	{
		// Touches are handled only while active is set.
		this.active = true;
		for (int i = 0; i < this.buttonCount; i++)
		{
			((LevelButton)this.levelButtons.get(i)).a(true);
			// Buttons are registered with the scene as touch areas when the menu is shown.
			this.menu.scene.a((a_2)this.levelButtons.get(i));
		}
		for (int i = 0; i < this.pageCount; i++)
		{
			((org.anddev.andengine.b.d.e)this.pageDots.get(i)).a(true);
			if (this.currentPage == i)
				((org.anddev.andengine.b.d.e)this.pageDots.get(i)).b(0);
			else
				((org.anddev.andengine.b.d.e)this.pageDots.get(i)).b(1);
		}
	}
	
	/** Hides the level select menu. */
	public void hide()
	{
		this.active = false;
		// Removes the buttons in reverse order of how show added them.
		for (int i = this.buttonCount - 1; i >= 0; i--)
		{
			((LevelButton)this.levelButtons.get(i)).a(false);
			this.menu.scene.b((a_2)this.levelButtons.get(i));
		}
		for (int i = 0; i < this.pageCount; i++)
		{
			((org.anddev.andengine.b.d.e)this.pageDots.get(i)).a(false);
		}
	}
	
    /**
     * Load the texture and region used by this level select menu.
    */
	public void loadTextures(MainMenu menu)
	{
		// Get handle to the menu
		this.menu = menu;

		// Get the device width to decide if a swipe is long enough to trigger a page scroll
		this.swipeThreshold = menu.getWindowManager().getDefaultDisplay().getWidth() / 12;
			
		  // Create ArrayList to store level buttons
		  this.levelButtons = new ArrayList();
		  // Sizes the 256 x 512 texture to hold every region below at its fixed offset.
		  this.pageDots = new ArrayList();
		  org.anddev.andengine.opengl.a.a_2 levelsTexture = 
				  new org.anddev.andengine.opengl.a.a_2(
						  256, 512,
						  org.anddev.andengine.opengl.a.e.b);
		  
		  // Create texture regions for the level select buttons
		  this.lockedRegion = 
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "button_level_locked.png",
						  0, 0);
		  // The level button regions are stacked down the left column, 100 pixels apart.
		  this.openRegion0 = 
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "button_level_open_0.png",
						  0, 100);
		  this.openRegion1 = 
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "button_level_open_1.png",
						  0, 200);
		  this.openRegion2 = 
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "button_level_open_2.png",
						  0, 300);
		  this.openRegion3 = 
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "button_level_open_3.png",
						  0, 400);
		  this.marketRegion =  
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "button_level_market.png",
						  80, 200);
		  // A tiled region of 2 columns by 1 row gives the two page indicator frames.
		  this.pageIcon =  
				  org.anddev.andengine.opengl.a.d.c.a(
						  levelsTexture, 
						  menu, 
						  "level_page_icon.png",
						  80, 0, 2, 1);
		  // The regions can be used only after the texture has been loaded.
		  menu.loadTexture(levelsTexture);
	}

    /**
	  * Creates the level buttons, 18 per page in 6 columns by 3 rows, and the
	  * page indicator icons.
	  */
	public void buildLevelButtons(org.anddev.andengine.b.b.f scene, org.anddev.andengine.opengl.d.f font)
	{
		// Get number of levels
		LevelDatabase db = new LevelDatabase(this.menu);
		// The database is opened here and closed at the end of this method.
		ArrayList levels = db.getAllLevels();
		// A float, so the division below is not truncated.
		float levelCount = levels.size();
		
		// Create array of buttons to be displayed on the level select menu
		this.pageCount = (int)Math.ceil(levelCount / 18.0F);
		// Counts levels across all pages; the loops stop placing buttons once it reaches
		// levelCount.
		int levelIndex = 0;
		for (int i = 0; i < this.pageCount; i++)
		{
			for (int j = 0; j < 3; j++)
			{
				for (int k = 0; k < 6; k++)
				{
					// Ends only the column loop; the outer loops still run but add nothing more.
					if (levelIndex >= levelCount)
						break;
					else if (levelIndex == 17)
					{
						// Slot 18 shows the market button
						LevelProgress level = (LevelProgress)levels.get(levelIndex);
						// Index 17, the last slot of page 0, holds the market button with that
						// level's data and no label.
						LevelButton levelButton = new LevelButton(						
								i * 840 + k * 110 + 85,
								j * 130 + 30,
								level,
								this.menu,
								this,
								marketRegion);
						this.levelButtons.add(levelButton);
					}
					else
					{
						// Create and index data structure for the button
						LevelProgress level = (LevelProgress)levels.get(levelIndex);
						
						// Create the button with its level number label
						LevelButton levelButton = null;
						// Columns are 110 apart from x 85, rows 130 apart from y 30; page 1, row
						// 0, column 0 is at (925, 30).
						int xPos = i * 840 + k * 110 + 85;
						int yPos = j * 130 + 30;
						org.anddev.andengine.b.e.b levelIndicator = null;
						// One-character ids are offset more to the right so short labels stay
						// centred on the button.
						levelIndicator = new org.anddev.andengine.b.e.b(
								((level.levelId.length() == 1) ? xPos + 27 : xPos + 15),
								yPos + 24, 
								font,
								level.levelId,
								org.anddev.andengine.c.m.CENTER);
						levelButton = new LevelButton(
								xPos,
								yPos,
								level,
								this.menu,
								this,
								levelIndicator,
								regionFor(level.stars));
						this.levelButtons.add(levelButton);
					}
					levelIndex++;
				}
			}
		}
		// Taken from the list, so it counts the market button too.
		this.buttonCount = this.levelButtons.size();
		
		 // Create page indicator icons on the screen
		 org.anddev.andengine.b.d.e page;
		 // Centres the dots, 20 units apart, on an 800-wide screen; 3 pages start at x 370.
		 float posX = (800.0F / 2.0F) - (this.pageCount * 20.0F / 2.0F);
		 for (int i = 0; i < this.pageCount; i++)
		 {
			  page = new org.anddev.andengine.b.d.e(i * 20 + posX, 240 + 200, this.pageIcon.clone());
			  if (this.currentPage == i)
				  page.b(0);
			  else
				  page.b(1);
			  // Dots start hidden; show makes them visible.
			  page.a(false);
			  page.c(false);
			  this.pageDots.add(page);
			  this.menu.scene.l().a(page);
		 }
		 
		 // Release database resources
		 db.close();
	}
	
	/**
	 * Maps stars 0 to 3 to the open regions; any other value gets the locked region.
	 */
	private org.anddev.andengine.opengl.a.d.b regionFor(int stars)
	{
		org.anddev.andengine.opengl.a.d.b region = null;
		switch (stars)
		{
		case 0:
			region = this.openRegion0;
			break;
		case 1:
			region = this.openRegion1;
			break;
		case 2:
			region = this.openRegion2;
			break;
		case 3:
			region = this.openRegion3;
			break;
		default:
			region = this.lockedRegion;
		}
		return region;
	}
	
	/** Scrolls the specified page by the specified offset over the specified duration. */
	private void scrollPages(float duration, boolean forward, float xOffset)
	{
		// Ignored while a scroll is running; the scroll end listeners clear the flag.
		if (!this.scrolling)
		{
			// Lock the scrolling method to prevent interruptions
			this.scrolling = true;
			
			// Scroll the pages
			this.menu.a(new LevelScrollTask(this, forward, xOffset, duration));
		}
	}

	/** Handles touchdown and touchup events on the level select screen. */
	@Override
	public boolean a(org.anddev.andengine.b.b.f scene, org.anddev.andengine.e.a.a_2 pSceneTouchEvent)
	{
		if (this.active)
		{
			// Press: remember where and when it happened, for the swipe on release.
			if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
			{
				this.touchDownX = pSceneTouchEvent.b();
				this.touchDownTime = System.currentTimeMillis();
				return true;
			}
			else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP)
			{
				// A release without a recorded press is ignored; the press time is cleared so each
				// press counts once.
				if (this.touchDownTime != 0)
				{
					this.touchUpX = pSceneTouchEvent.b();
					this.touchUpTime = System.currentTimeMillis();
					// Swipe time in seconds, clamped so the page turn takes 0.4 to 0.7 s.
					float effectDuration = (this.touchUpTime - this.touchDownTime) / 1000.0f;
					this.touchDownTime = 0;
					
					// Clamp the swipe time to the range used for the page turn effect
					if (effectDuration > 0.7f) effectDuration = 0.7f;
					else if (effectDuration < 0.4f) effectDuration = 0.4f;
					
					// Determine direction of swipe
					float xOffset = this.touchUpX - this.touchDownX;
					// A drag longer than 1/12 of the screen width pages; at 800 pixels that is 66.
					if (xOffset > this.swipeThreshold)
					{
						// Swipe to the right
						scrollPages(effectDuration, true, xOffset);
					}
					else if (xOffset < -this.swipeThreshold)
					{
						// Swipe to the left
						scrollPages(effectDuration, false, xOffset);
					}
					// Reset the button pressed state
					for (int i = 0; i < buttonCount; i++)
						((LevelButton)this.levelButtons.get(i)).pressed = false;
					// Every completed press and release clears the pressed state of all buttons,
					// even without a page turn.
					return true;
				}
			}
		}
		// Unhandled touches return false so other handlers can take them.
		return false;
	}
}
