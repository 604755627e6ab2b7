package com.lordazo.bumbletaxilite;

import org.anddev.andengine.c.a.c;

		/* Register the level end buttons as touch areas once the modifier has finished */
		class UnregisterSpritesListener implements org.anddev.andengine.b.c.a.i {
			/**
			 * Registers the main menu and replay buttons after their fade; the next button only when
			 * it was shown at full colour.
			 */
			final LevelLoadCallback loadCallback;

			UnregisterSpritesListener(LevelLoadCallback levelLoadCallback) {
				loadCallback = levelLoadCallback;
			}

			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				loadCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) loadCallback.taxi.mainMenuButton);
				loadCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) loadCallback.taxi.replayButton);
				// Same test as in LevelLoadCallback, so the next button is registered only in the case
				// where it was shown at full colour.
				if(BumbleTaxi.currentLevel.nextUnlocked && BumbleTaxi.currentLevel.id < BumbleTaxi.levelCount) {
					loadCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) loadCallback.taxi.nextButton);
				}
			}	
		}
