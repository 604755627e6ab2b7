package com.lordazo.bumbletaxilite;

import org.anddev.andengine.c.a.c;

		/* Unregister level completion banner once its modifier has finished */
		class UnregisterHudListener implements org.anddev.andengine.b.c.a.i {
			/**
			 * Removes the completion title, banner and badge once the title fade modifier ends.
			 */
			final LevelSetupCallback setupCallback;

			UnregisterHudListener(LevelSetupCallback levelSetupCallback) {
				setupCallback = levelSetupCallback;
				
			}

			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				// Removal waits for the modifier to end so the fade-in is finished before the
				// sprites leave the overlay.
				setupCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) setupCallback.taxi.completionTitle);
				setupCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) setupCallback.taxi.completionBanner);
				setupCallback.taxi.overlayScene.a((org.anddev.andengine.b.b.a_2) setupCallback.taxi.bonusBadge);
			}
		}
