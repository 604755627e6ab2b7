package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.c.a.k;
import org.anddev.andengine.f.c.b.a;
import org.anddev.andengine.f.c.b.b;

		/**
		 * Builds the end-of-level HUD and freezes play before the banner shows.
		 */
		class LevelLoadCallback implements a {
			final BumbleTaxi taxi;
			
			LevelLoadCallback(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			/* Show HUD items relevant to loading the next level */
			public void a(b pEvent) {
				taxi.overlayScene.a(1).c();
				taxi.player.stopMovement();
				
				/* Pause physics updates */
				taxi.physicsWorld.g = false;
				taxi.physicsWorld.b(true);
				
				/* Show banner */
				taxi.completionTitle.a(new k(1, 0.0f, 1.0f, new UnregisterSpritesListener(this)));
				// Badge is full colour only when bonus is enabled and progress is under
				// initialLives; otherwise it is greyed to 0.4.
				if(BumbleTaxi.currentLevel.bonusEnabled && BumbleTaxi.currentLevel.progress < BumbleTaxi.initialLives) {
					taxi.bonusBadge.a(1f,1f,1f);
				}
				else {
					taxi.bonusBadge.a(0.4f, 0.4f, 0.4f);
				}
				taxi.bonusBadge.a(new k(1, 0.0f, 1.0f));
				taxi.completionBanner.a(new k(1, 0.0f, 1.0f));
				taxi.trophySprite.a(new k(1, 0.0f, 1.0f));
				// Frame 0 of each heart marks a filled slot: stars 2 sets hearts 1 and 2 to frame
				// 0. Values outside 0 to 3 show none.
				switch(BumbleTaxi.currentLevel.stars) {
			    	case 0: taxi.heartIcon1.b(1); taxi.heartIcon2.b(1); taxi.heartIcon3.b(1);
			    			break;
			    	case 1:	taxi.heartIcon1.b(0); taxi.heartIcon2.b(1); taxi.heartIcon3.b(1);
			    			break;
			    	case 2: taxi.heartIcon1.b(0); taxi.heartIcon2.b(0); taxi.heartIcon3.b(1);
			    			break;
			    	case 3: taxi.heartIcon1.b(0); taxi.heartIcon2.b(0); taxi.heartIcon3.b(0);
			    			break;
			    	default: taxi.heartIcon1.b(1); taxi.heartIcon2.b(1); taxi.heartIcon3.b(1);
			    			break;
				}
				taxi.bonusLabel.a(new k(1, 0.0f, 1.0f));
				taxi.bonusIcon.a(new k(1, 0.0f, 1.0f));
				taxi.heartIcon1.a(new k(1, 0.0f, 1.0f));
				taxi.heartIcon2.a(new k(1, 0.0f, 1.0f));
				taxi.heartIcon3.a(new k(1, 0.0f, 1.0f));
				// The fade stops at 0.6 alpha so the level stays dimly visible.
				taxi.fadeOverlay.a(new k(1, 0.0f, 0.6f));
				taxi.levelNameLabel.a(new k(1, 0.0f, 1.0f));
				taxi.bonusLabel.a(new k(1, 0.0f, 1.0f));
				taxi.scoreLabel.a(new k(1, 0.0f, 1.0f));
				
				System.gc();
			}
		}
