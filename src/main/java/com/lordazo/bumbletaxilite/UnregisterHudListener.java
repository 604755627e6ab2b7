package com.lordazo.bumbletaxilite;

import org.anddev.andengine.c.a.c;

		/* Register the level end buttons as touch areas once their fade-in has finished */
		class UnregisterHudListener implements org.anddev.andengine.b.c.a.i {
			/**
			 * Registers the main menu, replay and next buttons as touch areas once the fade modifier ends.
			 */
			final LevelSetupCallback setupCallback;

			UnregisterHudListener(LevelSetupCallback levelSetupCallback) {
				setupCallback = levelSetupCallback;
				
			}

			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				// Registration waits for the modifier to end so the fade-in is finished before the
				// buttons can be tapped.
				setupCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) setupCallback.taxi.mainMenuButton);
				setupCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) setupCallback.taxi.replayButton);
				setupCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) setupCallback.taxi.nextButton);
			}
		}
