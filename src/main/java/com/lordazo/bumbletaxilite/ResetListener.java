/*
 * Modifier listener that, when called, makes the player refresh its state through updateState.
 */
package com.lordazo.bumbletaxilite;

import org.anddev.andengine.c.a.c;

		class ResetListener implements org.anddev.andengine.b.c.a.i {
			final BumbleTaxi taxi;
			
			ResetListener(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void a(c pUpdateHandler, org.anddev.andengine.b.c.c pModifier) {
				taxi.player.updateState();
			}
			
		}
