/*
 * Layout that leaves a(...) empty and, in b(...), places each item at x 272 and y 50 plus 100 per
 * index, so the fourth item sits at y 350. The camera size is ignored.
 */
package com.lordazo.bumbletaxilite.menu2;

import java.util.ArrayList;

class MenuLayout implements org.anddev.andengine.b.b.b.a.c
{
	final MenuScene menu;
	
	MenuLayout(MenuScene menu)
	{
		this.menu = menu;
	}
	
	public void a(final ArrayList<org.anddev.andengine.b.b.b.b.a> pMenuItems, final float pCameraWidth, final float pCameraHeight) { }
	
	public void b(final ArrayList<org.anddev.andengine.b.b.b.b.a> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		for(int i = 0; i < pMenuItems.size(); i++) {
			final org.anddev.andengine.b.b.b.b.a menuItem = pMenuItems.get(i);
			
			final float x = 272;
			final float y = i * 100 + 50;
	
			menuItem.e(x, y);
		}
	}
}
