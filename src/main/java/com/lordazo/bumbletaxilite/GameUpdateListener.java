package com.lordazo.bumbletaxilite;

		/**
		 * Passes each engine update tick to the game's updateGame.
		 */
		class GameUpdateListener implements org.anddev.andengine.f.c.a_2 {

			final BumbleTaxi taxi;

			GameUpdateListener(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void b_(float arg0) {
				// arg0 is the elapsed time handed through unchanged.
				BumbleTaxi.access$100(taxi, arg0);
			}

			/**
			 * No state to reset, so reset does nothing.
			 */
			@Override
			public void k() {
			}
			
		}
