package com.lordazo.bumbletaxilite.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

import com.lordazo.bumbletaxilite.BumbleTaxi;
import com.lordazo.bumbletaxilite.level.LevelProgress;

/**
 * Level select button: opens its level, plays the locked sound for a locked one, or (without a
 * label) opens the store page. Its number label is a child, so it moves and shows with it.
 */
class LevelButton extends org.anddev.andengine.b.d.c
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** The menu to which this button is linked. */
	final MainMenu menu;
	
	/** The level select menu holding this button. */
	final LevelSelectMenu selectMenu;
	
	/** The level this button starts. */
	final LevelProgress level;
	
	/** The level number label; null for the market slot. */
	private final org.anddev.andengine.b.e.b label;
	
	/** Home position on its page; the page scroll moves the button relative to it. */
	float posX, posY;
	
	/** Set by a press on this button; LevelSelectMenu clears it on every release. */
	boolean pressed = false;
	
	
	/*=======================================================
	 *  C O N S T R U C T O R S
	 *======================================================= */
	/** Market slot: no label. */
	LevelButton(float x, float y, LevelProgress level, MainMenu menu, LevelSelectMenu selectMenu,
			org.anddev.andengine.opengl.a.d.b textureRegion)
	{
		// A null label is what marks this button as the market slot in the touch handler.
		this(x, y, level, menu, selectMenu, null, textureRegion);
	}

	/** Level button with its number label; both are attached hidden to the menu scene. */
	LevelButton(float x, float y, LevelProgress level, MainMenu menu, LevelSelectMenu selectMenu,
			org.anddev.andengine.b.e.b label, org.anddev.andengine.opengl.a.d.b textureRegion)
	{
		super(x, y, textureRegion);
		this.menu = menu;
		this.selectMenu = selectMenu;
		this.level = level;
		this.label = label;
		this.posX = x;
		this.posY = y;
		if (label != null)
		{
			// The label becomes a child, placed relative to the button, so both move and show
			// together.
			label.e(label.E() - x, label.F() - y);
			a(label);
		}
		a(false);
		menu.scene.l().a(this);
	}

	/** Handles the onAreaTouched event. Acts on a release that follows a press on this button. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		// A release acts only after a press on this button. LevelSelectMenu clears the flag on
		// every release, so a drag that began elsewhere does nothing.
		if (event.e() == MotionEvent.ACTION_DOWN)
			this.pressed = true;
		else if (event.e() == MotionEvent.ACTION_UP && this.pressed && !this.selectMenu.paused)
		{
			// Cleared first, so a later release without a new press does nothing.
			this.pressed = false;
			if (this.label == null)
			{
				// Market slot: the same store page as RateButton
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullgame"));
				// The store page is kept out of the back stack once the user leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				try {
					this.menu.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app on this phone opens the store link; the tap does nothing.
				}
			}
			else if (this.level.locked)
			{
				// A locked level only gives sound feedback, and none at all when sound is off.
				if (this.menu.soundEnabled)
					this.menu.levelLockedSound.d();
			}
			else
			{
				// Blocks further taps until the menu resumes.
				this.selectMenu.paused = true;
				// Message 0 shows the loading view
				Message message = Message.obtain();
				message.arg1 = 0;
				this.menu.menuHandler.sendMessage(message);
				Intent intent = new Intent(this.menu, BumbleTaxi.class);
				// These extra names, spelling included, are the ones the game reads; GameTest
				// starts the game with the same set.
				intent.putExtra("ID", this.level.id);
				intent.putExtra("Highscore", this.level.score);
				intent.putExtra("FileName", this.level.levelId);
				intent.putExtra("Trophys", this.level.stars);
				intent.putExtra("ISNextLevelUnlocked", this.level.nextUnlocked);
				this.menu.startActivity(intent);
				// The game returns with a new main menu, so this one closes.
				this.menu.finish();
			}
		}
		// Never consumes the touch: the page swipe listener sees it too.
		return false;
	}
}
