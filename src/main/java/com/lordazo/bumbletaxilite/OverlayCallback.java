package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.d.a;
import org.anddev.andengine.b.d.b;

		/**
		 * Animation callback that hides and marks the honey splash sprite when its animation ends.
		 */
		class OverlayCallback implements a {
			final BumbleTaxi taxi;
			
			OverlayCallback(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			public void a(b pAnimatedSprite) {
				/* Hide the splash sprite */
				taxi.honeySplashSprite.a(false);
				taxi.honeySplashSprite.b(true);
			}
		}
