/*
 * Main menu button sprite: on ACTION_UP it plays the menu click, then runs a two-step g sequence
 * (1.0 to 0.8, back to 1.0) whose listener, MainMenuListener, leaves the game.
 */
package com.lordazo.bumbletaxilite;

import android.view.MotionEvent;

import org.anddev.andengine.b.d.c;
import org.anddev.andengine.opengl.a.d.b;

		class MainMenuButton extends c {

			final BumbleTaxi taxi;
			
			MainMenuButton(BumbleTaxi taxi, float pX, float pY,
					b pTiledTextureRegion) {
				super(pX, pY, pTiledTextureRegion);
				this.taxi = taxi;
			}

			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
		    		taxi.sfxManager.playMenuClick();
		    		this.a(new org.anddev.andengine.b.c.a.b(new MainMenuListener(this),new org.anddev.andengine.b.c.a.g(0.1f,1.0f,0.8f), new org.anddev.andengine.b.c.a.g(0.1f,0.8f,1.0f)));
		    	}
		    	
		    	// Every touch action is reported as consumed, even ones that do nothing.
		    	return true;
			}
			
		}
