/*
 * Holds fourteen help images and, on request, turns one on with a(true), either from all fourteen
 * or only from the page numbers given to setPageOrder. loadPages must run before showRandomPage or
 * resetScene, because both index into pages and would meet null entries otherwise. The scene
 * passes itself as its own d handler, so its a(scene, event) override sees each touch. On a touch
 * release, resetScene turns every page off and writes a set of BumbleTaxi fields and calls that
 * resume play.
 */
package com.lordazo.bumbletaxilite.menu2;

import android.view.MotionEvent;

import com.lordazo.bumbletaxilite.BumbleTaxi;

//shows one of the help pages until the screen is touched
public class HelpScene extends org.anddev.andengine.b.b.f implements
		org.anddev.andengine.b.b.d {

	/**
	 * Index is page number minus one: page 1 comes from help/1.png and sits at index 0.
	 */
	private final org.anddev.andengine.b.d.c [] pages = new org.anddev.andengine.b.d.c[14];
	private BumbleTaxi game;
	/**
	 * Holds 1-based page numbers. When null, any of the 14 pages can be chosen.
	 */
	private int[] pageOrder;
	/**
	 * Set to -1 by setPageOrder so the first pick can never match it.
	 */
	private int lastPage;
	
	public HelpScene(BumbleTaxi game) {
		super(1);
		this.game = game;
		c(false);
		a((org.anddev.andengine.b.b.d)this);
	}
	
	public void showRandomPage() {
		if(pageOrder!=null)
		{
			if(pageOrder.length>1)
			{
				// Draws with c.d.a(0, length-1) and redraws while the pick equals lastPage. For
				// example, with order {3, 5} and lastPage 3 the loop runs until it gets 5, then
				// turns on pages[4].
				int next = pageOrder[org.anddev.andengine.c.d.a(0, pageOrder.length-1)];
				while(lastPage == next)
					next = pageOrder[org.anddev.andengine.c.d.a(0, pageOrder.length-1)];
				pages[next-1].a(true);
				lastPage = next;
				return;
			}
			else
			{
				// A single entry is always shown and lastPage is left unchanged.
				pages[pageOrder[0]-1].a(true);
				return;
			}
		}
		// Without an order the index 0..13 is used directly, with no repeat check.
		pages[org.anddev.andengine.c.d.a(0, 13)].a(true);
	}

	/**
	 * Builds one 256 by 256 atlas per page, passes all fourteen to tm in a single call, fills each
	 * from help/N.png at offset 0,0, then starts every page turned off.
	 */
	public void loadPages(org.anddev.andengine.opengl.a.c_2 tm) {
		final org.anddev.andengine.opengl.a.a_2 t1 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t2 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t3 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t4 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t5 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t6 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t7 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t8 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t9 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t10 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t11 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t12 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t13 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		final org.anddev.andengine.opengl.a.a_2 t14 = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.b);
		
		tm.a(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14);
		
		pages[0] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t1, game, "help/1.png", 0, 0));
		pages[1] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t2, game, "help/2.png", 0, 0));
		pages[2] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t3, game, "help/3.png", 0, 0));
		pages[3] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t4, game, "help/4.png", 0, 0));
		pages[4] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t5, game, "help/5.png", 0, 0));
		pages[5] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t6, game, "help/6.png", 0, 0));
		pages[6] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t7, game, "help/7.png", 0, 0));
		pages[7] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t8, game, "help/8.png", 0, 0));
		pages[8] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t9, game, "help/9.png", 0, 0));
		pages[9] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t10, game, "help/10.png", 0, 0));
		pages[10] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t11, game, "help/11.png", 0, 0));
		pages[11] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t12, game, "help/12.png", 0, 0));
		pages[12] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t13, game, "help/13.png", 0, 0));
		pages[13] = new org.anddev.andengine.b.d.c(0, 0,
				org.anddev.andengine.opengl.a.d.c.a(t14, game, "help/14.png", 0, 0));
		
		for(int i = 0; i<pages.length; i++) {
			pages[i].a(false);
			// Offsets each page by half of what i() and j() leave of 800 and 480. For example, a
			// result of 256 from i() gives x = 272.
			pages[i].e((800-pages[i].i())/2, (480-pages[i].j())/2);
			pages[i].c(false);
			this.a(0).a(pages[i]);
		}
	}
	
	/**
	 * Stores the array itself, not a copy. Passing null goes back to choosing among all fourteen
	 * pages.
	 */
	public void setPageOrder(int[] order)
	{
		pageOrder = order;
		lastPage = -1;
	}
	
	@Override
	public boolean a(org.anddev.andengine.b.b.f scene, org.anddev.andengine.e.a.a_2 event) {
		// Only the release closes the page, so one touch resets once, not on every event.
		if (event.e() == MotionEvent.ACTION_UP) {
			resetScene();
		}
		
		// Every event is reported as handled, including presses and moves that do nothing here.
		return true;
	}
	

	/**
	 * Turns off all pages, then undoes the menu state on the game. Physics is unpaused,
	 * elapsedTime is zeroed, inMenu and paused are cleared, and player control, animation and
	 * scoring are restarted.
	 */
	public void resetScene() {
		for(int i = 0; i<pages.length; i++) {
			pages[i].a(false);
		}

		game.darkOverlay.a(false);
		game.physicsWorld.setPaused(false);
		game.elapsedTime = 0;
		game.inMenu = false;
		game.paused = false;
		game.player.controllable = true;
		game.player.startAnimation();
		game.scoreManager.start();
		game.scene.b();
	}
}
