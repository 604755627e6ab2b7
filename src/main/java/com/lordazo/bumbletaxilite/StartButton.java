/*
 * Start button sprite: on ACTION_UP it plays the menu click and runs a two-step g sequence;
 * StartLevelListener, the sequence's listener, restarts the level and shows a help page.
 */
package com.lordazo.bumbletaxilite;

import android.view.MotionEvent;

import org.anddev.andengine.b.d.c;
import org.anddev.andengine.opengl.a.d.b;

		class StartButton extends c {

			final BumbleTaxi taxi;
			
			StartButton(BumbleTaxi taxi, float pX, float pY, b pTextureRegion) {
				super(pX, pY, pTextureRegion);
				this.taxi = taxi;
			}

			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
		    		this.taxi.sfxManager.playMenuClick();
		    		this.a(new org.anddev.andengine.b.c.a.b(new StartLevelListener(this),new org.anddev.andengine.b.c.a.g(0.1f,1.0f,0.8f), new org.anddev.andengine.b.c.a.g(0.1f,0.8f,1.0f)));
		    	}
		    	
		    	// True is returned for all actions, so down and move are claimed too.
		    	return true;
			}
			
		}
