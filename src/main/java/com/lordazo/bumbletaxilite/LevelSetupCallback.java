package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.c.a.d;
import org.anddev.andengine.b.c.a.k;
import org.anddev.andengine.f.c.b.a;
import org.anddev.andengine.f.c.b.b;

		/** Shows the level completion screen */
		class LevelSetupCallback implements a {
			final BumbleTaxi taxi;
			/**
			 * Level score compared against the spawner thresholds to choose stars.
			 */
			private final int score;
			
			LevelSetupCallback(BumbleTaxi taxi, int score) {
				this.taxi = taxi;
				this.score = score;
			}

			/* Pause updates and update HUD items */
			public void a(b pTimerHandler) {
				taxi.player.x();
				taxi.sfxManager.playSuccess();
				taxi.overlayScene.a(1).c();
				
				/* Pause physics updates */
				taxi.physicsWorld.thrusting = false;
				taxi.physicsWorld.setPaused(true);
				
				/* Show level completion banner */
				if(BumbleTaxi.currentLevel.id >= BumbleTaxi.levelCount) taxi.gameCompleted = true;
				// When the title fade ends, the listener registers the three buttons as touch areas.
				taxi.mainMenuButton.a(new k(1, 0.0f, 1.0f, new UnregisterHudListener(this)));
				
				/* Show next button */
				taxi.nextButton.a(1f,1f,1f);
				taxi.nextButton.a(new k(1, 0.0f, 1.0f));
				taxi.replayButton.a(new k(1, 0.0f, 1.0f));
				taxi.levelNameLabel.a(new k(1, 0.0f, 1.0f));
				taxi.scoreLabel.a(new k(1, 0.0f, 1.0f));
				taxi.finalScoreLabel.a(new k(1, 0.0f, 1.0f));
				taxi.multiplierLabel.a(new k(1, 0.0f, 1.0f));
				taxi.highscoreLabel.a(new k(1, 0.0f, 1.0f));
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
				// Thresholds are checked highest first; with thresholds 10, 20 and 30, a score of
				// 25 fills two stars.
				if(taxi.enemySpawner.threeStars <= score) {
					taxi.finishedStar1.b(0);
					taxi.finishedStar2.b(0);
					taxi.finishedStar3.b(0);
				}
				else if(taxi.enemySpawner.twoStars <= score) {
					taxi.finishedStar1.b(0);
					taxi.finishedStar2.b(0);
					taxi.finishedStar3.b(1);
				}
				else if(taxi.enemySpawner.oneStar <= score) {
					taxi.finishedStar1.b(0);
					taxi.finishedStar2.b(1);
					taxi.finishedStar3.b(1);
				}
				else {
					taxi.finishedStar1.b(1);
					taxi.finishedStar2.b(1);
					taxi.finishedStar3.b(1);
				}
				taxi.finishedStar1.a(new k(1, 0.0f, 1.0f));
				taxi.finishedStar2.a(new k(1, 0.0f, 1.0f));
				taxi.finishedStar3.a(new k(1, 0.0f, 1.0f));
				taxi.travelscoreSprite.a(new k(1, 0.0f, 1.0f));
				taxi.fadeOverlay.a(new k(1, 0.0f, 0.6f));
				// A score above the level threshold shows the bobbing new highscore sprite; otherwise
				// the bonus count, highscore and best stars fade in.
				if(BumbleTaxi.currentLevel.score < score) {
					/* Show the animated new highscore sprite */
					taxi.newHighscoreSprite.a(new org.anddev.andengine.b.c.a.b(new k(1, 0.0f, 1.0f), new d(
							new org.anddev.andengine.b.c.a.b(new org.anddev.andengine.b.c.a.f(0.5f, -20.0f),
							new org.anddev.andengine.b.c.a.f(1f, 40.0f),
							new org.anddev.andengine.b.c.a.f(0.5f, -20.0f)))));
				}
				else {
					/* Otherwise show the bonus count, highscore and best stars */
					taxi.bonusLabel.a(new k(1, 0.0f, 1.0f));
					taxi.highscoreSprite.a(new k(1, 0.0f, 1.0f));
					taxi.hudStar1.a(new k(1, 0.0f, 1.0f));
					taxi.hudStar2.a(new k(1, 0.0f, 1.0f));
					taxi.hudStar3.a(new k(1, 0.0f, 1.0f));
				}
				
				// Set after the HUD setup, before the result is recorded.
				taxi.player.fuel = 1.0f;
				
				/* Save the level result */
				BumbleTaxi.currentLevel.saveResult(score,taxi.enemySpawner.oneStar,taxi.enemySpawner.twoStars,taxi.enemySpawner.threeStars,taxi);
				System.gc();
			}
		}
