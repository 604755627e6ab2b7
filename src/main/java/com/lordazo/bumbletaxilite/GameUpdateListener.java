/*
 * Passes each elapsed-seconds value from b_ straight to the activity's updateGame; the k override
 * is empty.
 */
package com.lordazo.bumbletaxilite;

		class GameUpdateListener implements org.anddev.andengine.f.c.a_2 {

			final BumbleTaxi taxi;

			GameUpdateListener(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void b_(float pSecondsElapsed) {
				taxi.updateGame(pSecondsElapsed);
			}

			@Override
			public void k() {
			}
			
		}
