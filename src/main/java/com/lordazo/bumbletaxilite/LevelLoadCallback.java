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
			public void a(b pTimerHandler) {
				taxi.overlayScene.a(1).c();
				taxi.player.x();
				
				/* Pause physics updates */
				taxi.physicsWorld.thrusting = false;
				taxi.physicsWorld.setPaused(true);
				
				/* Show banner */
				taxi.mainMenuButton.a(new k(1, 0.0f, 1.0f, new UnregisterSpritesListener(this)));
				// Next button is full colour only when the next level is unlocked and id is under
				// levelCount; otherwise it is greyed to 0.4.
				if(BumbleTaxi.currentLevel.nextUnlocked && BumbleTaxi.currentLevel.id < BumbleTaxi.levelCount) {
					taxi.nextButton.a(1f,1f,1f);
				}
				else {
					taxi.nextButton.a(0.4f, 0.4f, 0.4f);
				}
				taxi.nextButton.a(new k(1, 0.0f, 1.0f));
				taxi.replayButton.a(new k(1, 0.0f, 1.0f));
				taxi.failedSprite.a(new k(1, 0.0f, 1.0f));
				// Frame 0 of each best star marks a filled slot: stars 2 sets stars 1 and 2 to frame
				// 0. Values outside 0 to 3 show none.
				switch(BumbleTaxi.currentLevel.stars) {
			    	case 0: taxi.hudStar1.b(1); taxi.hudStar2.b(1); taxi.hudStar3.b(1);
			    			break;
			    	case 1:	taxi.hudStar1.b(0); taxi.hudStar2.b(1); taxi.hudStar3.b(1);
			    			break;
			    	case 2: taxi.hudStar1.b(0); taxi.hudStar2.b(0); taxi.hudStar3.b(1);
			    			break;
			    	case 3: taxi.hudStar1.b(0); taxi.hudStar2.b(0); taxi.hudStar3.b(0);
			    			break;
			    	default: taxi.hudStar1.b(1); taxi.hudStar2.b(1); taxi.hudStar3.b(1);
			    			break;
				}
				taxi.bonusLabel.a(new k(1, 0.0f, 1.0f));
				taxi.highscoreSprite.a(new k(1, 0.0f, 1.0f));
				taxi.hudStar1.a(new k(1, 0.0f, 1.0f));
				taxi.hudStar2.a(new k(1, 0.0f, 1.0f));
				taxi.hudStar3.a(new k(1, 0.0f, 1.0f));
				// The fade stops at 0.6 alpha so the level stays dimly visible.
				taxi.fadeOverlay.a(new k(1, 0.0f, 0.6f));
				taxi.levelNameLabel.a(new k(1, 0.0f, 1.0f));
				taxi.bonusLabel.a(new k(1, 0.0f, 1.0f));
				taxi.scoreLabel.a(new k(1, 0.0f, 1.0f));
				
				System.gc();
			}
		}
