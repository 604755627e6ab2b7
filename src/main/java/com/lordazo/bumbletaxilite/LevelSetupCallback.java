package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.c.a.d;
import org.anddev.andengine.b.c.a.k;
import org.anddev.andengine.f.c.b.a;
import org.anddev.andengine.f.c.b.b;

		/** Shows the level completion screen */
		class LevelSetupCallback implements a {
			/**
			 * Level score compared against the spawner thresholds to choose stars.
			 */
			final BumbleTaxi taxi;
			private final int levelIndex;
			
			LevelSetupCallback(BumbleTaxi taxi, int levelIndex) {
				this.taxi = taxi;
				this.levelIndex = levelIndex;
			}

			/* Pause updates and update HUD items */
			public void a(b pEvent) {
				taxi.player.stopMovement();
				taxi.sfxManager.playEndSound();
				taxi.overlayScene.a(1).c();
				
				/* Pause physics updates */
				taxi.physicsWorld.g = false;
				taxi.physicsWorld.b(true);
				
				/* Show level completion banner */
				if(BumbleTaxi.currentLevel.progress >= BumbleTaxi.initialLives) taxi.gameCompleted = true;
				// When the title fade ends, the listener removes the title, banner and badge.
				taxi.completionTitle.a(new k(1, 0.0f, 1.0f, new UnregisterHudListener(this)));
				
				/* Show bonus badge */
				taxi.bonusBadge.a(1f,1f,1f);
				taxi.bonusBadge.a(new k(1, 0.0f, 1.0f));
				taxi.completionBanner.a(new k(1, 0.0f, 1.0f));
				taxi.levelNameLabel.a(new k(1, 0.0f, 1.0f));
				taxi.scoreLabel.a(new k(1, 0.0f, 1.0f));
				taxi.finalScoreLabel.a(new k(1, 0.0f, 1.0f));
				taxi.multiplierLabel.a(new k(1, 0.0f, 1.0f));
				taxi.highscoreLabel.a(new k(1, 0.0f, 1.0f));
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
				// Thresholds are checked highest first; with thresholds 10, 20 and 30, a score of
				// 25 fills two stars.
				if(taxi.enemySpawner.thirdThreshold <= levelIndex) {
					taxi.starIcon1.b(0);
					taxi.starIcon2.b(0);
					taxi.starIcon3.b(0);
				}
				else if(taxi.enemySpawner.secondThreshold <= levelIndex) {
					taxi.starIcon1.b(0);
					taxi.starIcon2.b(0);
					taxi.starIcon3.b(1);
				}
				else if(taxi.enemySpawner.firstThreshold <= levelIndex) {
					taxi.starIcon1.b(0);
					taxi.starIcon2.b(1);
					taxi.starIcon3.b(1);
				}
				else {
					taxi.starIcon1.b(1);
					taxi.starIcon2.b(1);
					taxi.starIcon3.b(1);
				}
				taxi.starIcon1.a(new k(1, 0.0f, 1.0f));
				taxi.starIcon2.a(new k(1, 0.0f, 1.0f));
				taxi.starIcon3.a(new k(1, 0.0f, 1.0f));
				taxi.rewardLabel.a(new k(1, 0.0f, 1.0f));
				taxi.fadeOverlay.a(new k(1, 0.0f, 0.6f));
				// A score above the level threshold shows the bobbing bonus sprite; otherwise the
				// bonus count and hearts fade in.
				if(BumbleTaxi.currentLevel.threshold < levelIndex) {
					/* Show the animated bonus sprite */
					taxi.bonusSprite.a(new org.anddev.andengine.b.c.a.b(new k(1, 0.0f, 1.0f), new d(
							new org.anddev.andengine.b.c.a.b(new org.anddev.andengine.b.c.a.f(0.5f, -20.0f),
							new org.anddev.andengine.b.c.a.f(1f, 40.0f),
							new org.anddev.andengine.b.c.a.f(0.5f, -20.0f)))));
				}
				else {
					/* Otherwise show the bonus count and hearts */
					taxi.bonusLabel.a(new k(1, 0.0f, 1.0f));
					taxi.bonusIcon.a(new k(1, 0.0f, 1.0f));
					taxi.heartIcon1.a(new k(1, 0.0f, 1.0f));
					taxi.heartIcon2.a(new k(1, 0.0f, 1.0f));
					taxi.heartIcon3.a(new k(1, 0.0f, 1.0f));
				}
				
				// Set after the HUD setup, before the result is recorded.
				taxi.player.movingLeft = 1.0f;
				
				/* Save the level result */
				BumbleTaxi.currentLevel.recordResult(levelIndex,taxi.enemySpawner.firstThreshold,taxi.enemySpawner.secondThreshold,taxi.enemySpawner.thirdThreshold,taxi);
				System.gc();
			}
		}
