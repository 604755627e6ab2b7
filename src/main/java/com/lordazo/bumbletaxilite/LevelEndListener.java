/*
 * Listener given to the level button's modifier sequence; when called, it either leaves the game
 * for the main menu or returns to the in-game level menu.
 */
package com.lordazo.bumbletaxilite;

import android.content.Intent;

import com.lordazo.bumbletaxilite.menu.MainMenu;

import org.anddev.andengine.c.a.c;

		class LevelEndListener implements org.anddev.andengine.b.c.a.i {
			final LevelSelectButton button;
			
			LevelEndListener(LevelSelectButton levelSelectButton) {
				button = levelSelectButton;
			}

			@Override
			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				// LevelSetupCallback sets gameCompleted once the current level id reaches
				// levelCount, so after the last level MainMenu opens with ShowGameCompletedScreen
				// set.
				if(button.taxi.gameCompleted) {
					Intent i = new Intent (button.taxi, MainMenu.class);
					i.putExtra("ShowGameCompletedScreen", true);
					button.taxi.startActivity(i);
					button.taxi.finish();
					button.taxi.overridePendingTransition(0, 0);
				}
				else {
					button.taxi.showLevelMenu();
					button.taxi.scene.b(button.taxi.delayHandler);
				}
			}
			
		}
