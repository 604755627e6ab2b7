/*
 * Menu built entirely in its constructor. It holds an 800 by 800 backdrop given values 0.05, 0.05,
 * 0.05 and 0.6, an item with id -1 on pausedTexture, then start, help and exit items with ids 0, 2
 * and 1 in that visual order. MenuLayout positions the items, and the game is passed in as the b_2
 * handler.
 */
package com.lordazo.bumbletaxilite.menu2;

import com.lordazo.bumbletaxilite.BumbleTaxi;

import org.anddev.andengine.b.b.b.a_2;
import org.anddev.andengine.b.b.b.b_2;

public class MenuScene extends a_2
{
	private BumbleTaxi game;
	
	public MenuScene(org.anddev.andengine.f.b.a_2 pCamera, BumbleTaxi game)
	{
		super(pCamera);
		this.game = game;

		final org.anddev.andengine.b.f.a backdrop = new org.anddev.andengine.b.f.a(0, 0, 800, 800);
		backdrop.a(0.05f,0.05f,0.05f,0.6f);
		backdrop.b(true);
		backdrop.c(false);
		j().a(backdrop);
		
		a(new org.anddev.andengine.b.b.b.b.b(-1, game.pausedTexture));
		
		a(new StartButton(this, 0, game.pausedResumeTexture));
		a(new HelpButton(this, 2, game.pausedReplayTexture));
		a(new ExitButton(this, 1, game.pausedExitTexture));

		a(new MenuLayout(this));
		
		c();
		c(false);
		a((b_2) game);
	}
}
