/*
 * Level button sprite: on finger lift it plays the menu click and attaches a sequence of two g
 * modifiers (0.1f, 1.0 to 0.8, then 0.8 to 1.0) with LevelEndListener as its listener.
 */
package com.lordazo.bumbletaxilite;

import android.view.MotionEvent;

import org.anddev.andengine.b.d.c;
import org.anddev.andengine.opengl.a.d.b;

		class LevelSelectButton extends c {
			final BumbleTaxi taxi;
			
			LevelSelectButton(BumbleTaxi taxi,float pX, float pY,
					b pTiledTextureRegion) {
				super(pX, pY, pTiledTextureRegion);
				this.taxi = taxi;
			}

			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
		    		taxi.sfxManager.playMenuClick();
		    		this.a(new org.anddev.andengine.b.c.a.b(new LevelEndListener(this),new org.anddev.andengine.b.c.a.g(0.1f,1.0f,0.8f), new org.anddev.andengine.b.c.a.g(0.1f,0.8f,1.0f)));
		    	}
		    	
		    	// True is returned for every action, not only ACTION_UP, so down and move events
		    	// are claimed too.
		    	return true;
			}
			
		}
