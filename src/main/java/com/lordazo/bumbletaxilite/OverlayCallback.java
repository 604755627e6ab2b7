package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.d.a;
import org.anddev.andengine.b.d.b;

		/**
		 * Touch callback that hides and marks the honey splash sprite when fired.
		 */
		class OverlayCallback implements a {
			final BumbleTaxi taxi;
			
			OverlayCallback(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			public void a(b pEvent) {
				/* Hide the splash sprite */
				taxi.honeySplashSprite.a(false);
				taxi.honeySplashSprite.b(true);
			}
		}
