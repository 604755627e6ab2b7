package com.lordazo.bumbletaxilite;

import org.anddev.andengine.c.a.c;

		/* Unregister the banner sprites once the modifier has finished */
		class UnregisterSpritesListener implements org.anddev.andengine.b.c.a.i {
			/**
			 * Removes the title and banner after their fade; the badge only when it was shown at
			 * full colour.
			 */
			final LevelLoadCallback loadCallback;

			UnregisterSpritesListener(LevelLoadCallback levelLoadCallback) {
				loadCallback = levelLoadCallback;
			}

			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				loadCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) loadCallback.taxi.completionTitle);
				loadCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) loadCallback.taxi.completionBanner);
				// Same test as in LevelLoadCallback, so the badge is removed only in the case
				// where it was shown at full colour.
				if(BumbleTaxi.currentLevel.bonusEnabled && BumbleTaxi.currentLevel.progress < BumbleTaxi.initialLives) {
					loadCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) loadCallback.taxi.bonusBadge);
				}
			}	
		}
