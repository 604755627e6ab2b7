/*
 * When called by the button's modifier sequence, starts MainMenu from the game activity, finishes
 * that activity, and sets a zero-zero pending transition so no switch animation plays.
 */
package com.lordazo.bumbletaxilite;

import android.content.Intent;

import com.lordazo.bumbletaxilite.menu.MainMenu;

import org.anddev.andengine.c.a.c;

		class MainMenuListener implements org.anddev.andengine.b.c.a.i {
			final MainMenuButton button;
			
			MainMenuListener(MainMenuButton mainMenuButton) {
				button = mainMenuButton;
			}

			@Override
			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				Intent i = new Intent (button.taxi, MainMenu.class);
				button.taxi.startActivity(i);
				button.taxi.finish();
				button.taxi.overridePendingTransition(0, 0);
			}
			
		}
