package com.lordazo.bumbletaxilite;

import org.anddev.andengine.c.a.c;

		/**
		 * Runs after the start button pulse ends, restarting the level and then showing a help
		 * page.
		 */
		class StartLevelListener implements org.anddev.andengine.b.c.a.i {
			final StartButton button;
			
			StartLevelListener(StartButton startButton) {
				this.button = startButton;
			}

			@Override
			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				this.button.taxi.restartLevel();
				this.button.taxi.darkOverlay.a(true);
				// The delay handler is removed before the help page is attached so it does not run
				// during the restart.
				this.button.taxi.scene.b(this.button.taxi.delayHandler);
				this.button.taxi.scene.a((org.anddev.andengine.b.b.f) this.button.taxi.helpScene);
				this.button.taxi.helpScene.showRandomPage();
			}
		}
