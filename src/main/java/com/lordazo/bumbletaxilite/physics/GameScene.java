/*
 * Drives the in-game HUD: the score, an optional high score, a per-fare countdown and three fuel
 * lamps. startFare loads the countdown, and update, called with a running clock, advances it on
 * 0.01-second ticks and refreshes the lamps. finishRide sets a flag so the next tick adds the
 * remaining count to totalScore and launches scoreDigits, whose ScoreCallback later rewrites
 * scoreText on the UI thread. hide and show switch the HUD items off and on, and start shows the
 * HUD after an optional intro for the high score.
 */
package com.lordazo.bumbletaxilite.physics;

import com.lordazo.bumbletaxilite.BumbleTaxi;
import com.lordazo.bumbletaxilite.npc.DestinationPoint;

public class GameScene extends org.anddev.andengine.f.b.a.a {

	/**
	 * Read by ScoreUpdater on the UI thread after each bonus is added.
	 */
	public int totalScore;
	public short deliveredCount;
	
	private final int initialDelay = 400;
	/**
	 * Fare of the current ride; the countdown shown is targetCount minus counter.
	 */
	private int targetCount = 500;
	private int counter = 0;
	private final org.anddev.andengine.b.d.c passengerIcon;
	private final org.anddev.andengine.b.d.c taxiFlash;
	private boolean hasHighScore = false;
	/**
	 * Compared with the clock passed to update, so that value must grow over time rather than be a
	 * per-frame delta.
	 */
	private float nextTick = 0;
	private boolean active = false;
	/**
	 * Set only by finishRide while a fare is active; consumed on the next tick.
	 */
	private boolean finishing = false;
	private float nextBlink = 0;
	/**
	 * Makes the alarm sound once per drop below 25% fuel, re-armed when fuel recovers.
	 */
	private boolean warningShown = false;
	
	private final org.anddev.andengine.b.e.a scoreDigits;
	final org.anddev.andengine.b.e.b highScoreText;
	private final org.anddev.andengine.b.e.a countText;
	final org.anddev.andengine.b.e.a scoreText;
	final org.anddev.andengine.c.a.a.b easeOut;
	private final org.anddev.andengine.c.a.a.b easeIn;
	private final org.anddev.andengine.b.d.e lampA, lampB, lampC;
	
	
	BumbleTaxi game;
	
	/**
	 * With a positive high score, scoreText is placed at y 35 under highScoreText. Otherwise
	 * highScoreText is never attached and scoreText takes y 5.
	 */
	public GameScene(BumbleTaxi game, int highScore) {
		deliveredCount = 0;
		totalScore = 0;
		
		this.game = game;
		
		passengerIcon = new org.anddev.andengine.b.d.c(0, 0, this.game.arrowTexture);
		passengerIcon.e(0);
		
		taxiFlash = new org.anddev.andengine.b.d.c(0,0, this.game.gogoTexture);
		taxiFlash.e(0);
		taxiFlash.c(false);
		
		final String DIGITS = "0123456789";
		// Capacity is ten characters, enough for any bonus up to 4,999,999,999 digits-wise only if
		// it fits ten.
		scoreDigits = new org.anddev.andengine.b.e.a(0, 0, this.game.scoreFontLarge, DIGITS, DIGITS.length());
		scoreDigits.a(DIGITS);
		scoreDigits.e(0);
		scoreDigits.c(false);
		
		highScoreText = new org.anddev.andengine.b.e.b(5, 5, this.game.scoreFont, "HIGHSCORE: "+String.valueOf(highScore));
		highScoreText.c(false);
		highScoreText.a(false);
		highScoreText.c(false);
		
		// Capacity is four characters, matching "XXXX".
		countText = new org.anddev.andengine.b.e.a(400, 15, this.game.scoreFont, "", "XXXX".length());
		countText.a("0123");
		countText.a("4567");
		countText.a("89");
		countText.a(false);
		highScoreText.c(false);
		
		easeOut = org.anddev.andengine.c.a.a.a.a();
		easeIn = org.anddev.andengine.c.a.a.d.a();
		
		// Three copies of the honey meter region, so each lamp keeps its own frame.
		lampA = new org.anddev.andengine.b.d.e(600+8, -10, this.game.honeyMeterTexture.clone());
		lampA.b(0); //lampA is the warning light, frame 0 is off
		lampA.d(3);
		lampA.c(false);
		lampB = new org.anddev.andengine.b.d.e(600+8, -10, this.game.honeyMeterTexture.clone());
		lampB.b(2);
		lampB.d(1);
		lampB.c(false);
		lampC = new org.anddev.andengine.b.d.e(600+8, -10, this.game.honeyMeterTexture.clone());
		lampC.b(1);
		lampC.d(2);
		lampC.c(false);
		l().a(lampB);
		l().a(lampC);
		l().a(lampA);
		
		if(highScore>0) {
			// Capacity of 15 characters leaves room for eight score digits after "SCORE: ".
			scoreText = new org.anddev.andengine.b.e.a(5, 35, this.game.scoreFont, "SCORE: 0", "SCORE: XXXXXXXX".length());
			scoreText.a("0123456789");
			scoreText.a("SCORE: 0");
			hasHighScore = true;
			highScoreText.a(true);
			l().a(highScoreText);
		}
		else
		{
			scoreText = new org.anddev.andengine.b.e.a(5, 5, this.game.scoreFont, "SCORE: 0", "SCORE: XXXXXXXX".length());
			scoreText.a("0123456789");
			scoreText.a("SCORE: 0");
		}

		l().a(countText);
		l().a(scoreText);
		l().a(passengerIcon);
		l().a(taxiFlash);
		l().a(scoreDigits);
		l().a(this.game.hudLeftPanel);
		l().a(this.game.hudCenterPanel);
		l().a(this.game.hudRightPanel);
		
		l().c();
		
		// Every HUD item starts hidden until start() calls show().
		hide();
	}
	
	/**
	 * Places lampC at x = 800 - 192 * fuel: a full tank gives 608, the lamps' starting x, and half
	 * a tank gives 704. It also toggles lampA between frames 3 and 0.
	 */
	private void updateLamps(float pSecondsElapsed) {
		lampC.e(800 - 192*game.player.fuel, lampC.F());
		
		lampB.b(2);
		lampC.b(1);
		
		//If taxi has less than 25% then show a flashing warning light
		if(game.player.fuel<0.25f) {
			if(!warningShown) { //play sound
				warningShown = true;
				game.sfxManager.playEnergyAlarm();
			}
			if(nextBlink<pSecondsElapsed) {
				nextBlink = pSecondsElapsed + 0.5f; //flash every 0.5 seconds
				if(lampA.z()==0)
					lampA.b(3);
				else
					lampA.b(0);
			}
		}
		else {
			warningShown = false;
			lampA.b(0);
		}
	}

	/**
	 * Leaves counter untouched; startFare and the finishing branch zero it themselves.
	 */
	private void resetCounter() {
		active = false;
		finishing = false;
		countText.a("0");
		countText.a(false);
	}

	/**
	 * With a high score, both texts are put back at their starting spots and an 8.0-second timer
	 * runs EntranceCallback to slide them.
	 */
	public void start() {
		if(hasHighScore) {
			n();
			highScoreText.e(5, 5);
			scoreText.e(5, 35);
			this.a(new org.anddev.andengine.f.c.b.b(8.0f, false,
				new EntranceCallback(this)));
		}
		show();
	}
	
	public void startFare(int fare, DestinationPoint zone) {
		// A new fare is ignored while a countdown runs, so only one fare is timed at a time.
		if(!active) {
			//flash aura around player
			taxiFlash.e(game.player.E()+10, game.player.F()-50);
			taxiFlash.e(1);
			taxiFlash.a(
					new org.anddev.andengine.b.c.a.b(
							new org.anddev.andengine.b.c.a.g(0.4f, 1,1.5f),
							new org.anddev.andengine.b.c.a.k(0.3f, 1, 0)));
			
			// Picks the icon tint by zone type; type 1 and unknown types share 1, 0.78, 0.
			switch (zone.type)
			{
			case 1:
				passengerIcon.a(1, 0.78f, 0);
				break;
			case 2:
				passengerIcon.a(0.91f, 0.23f, 0);
				break;
			case 3:
				passengerIcon.a(0.48f, 0.97f, 0);
				break;
			case 4:
				passengerIcon.a(0.62f, 0.06f, 0.55f);
				break;
			case 5:
				passengerIcon.a(0.39f, 0.52f, 0);
				break;
			case 6:
				passengerIcon.a(1, 0.54f, 0);
				break;
			case 7:
				passengerIcon.a(0.78f, 0.60f, 0.31f);
				break;
			default:
				passengerIcon.a(1, 0.78f, 0);
			}
			
			//make passenger icon swoop down towards the destination
			passengerIcon.e(zone.entity.E(), zone.entity.F()-250);
			passengerIcon.a(
					new org.anddev.andengine.b.c.a.b(
							new org.anddev.andengine.b.c.a.k(0.2f, 0, 1),
							new org.anddev.andengine.b.c.a.m(2, zone.entity.E(), zone.entity.E(), zone.entity.F()-250, zone.entity.F()-16, easeIn),
							new org.anddev.andengine.b.c.a.k(1, 1, 0)
						)
					);
			
			// The fare is both the start of the countdown and the largest bonus the ride can
			// earn.
			targetCount = fare;
			counter = 0;
			active = true;
			
			countText.a(true);
		}
	}

	/**
	 * Example: with a fare of 300, finishRide called at counter 120 means the next tick gives
	 * counter 121, and 179 is added to totalScore.
	 */
	public void update(final float pSecondsElapsed) {
		// The tick fires at most every 0.01 s, so a fare of 500 runs out after about 5 s.
		if (nextTick < pSecondsElapsed) {
			nextTick = pSecondsElapsed + 0.01f;
			if (active) {
				++counter;
				int remaining = targetCount - counter;
				// When the fare runs out, resetCounter also clears finishing, so a lapsed ride
				// adds nothing.
				if(remaining==0) {
					resetCounter();
				}
				
				if (finishing) {
					
					scoreDigits.a(String.valueOf(remaining));
					totalScore += remaining;
					
					final org.anddev.andengine.b.c.a.e popAndFade = new org.anddev.andengine.b.c.a.e(
							new ScoreCallback(this),
							new org.anddev.andengine.b.c.a.m(1.8f, game.player.E() + 32 - scoreDigits.i()/2, 5,
													game.player.F() - 30, 5, easeOut),
									new org.anddev.andengine.b.c.a.k(1.8f, 1, 0)
					);
					
					scoreDigits.N();
					scoreDigits.a(popAndFade);
					
					// Zeroed so a later fare does not inherit the old count.
					counter = 0;
					resetCounter();
				}
				else {
					countText.a(String.valueOf(remaining));
				}
			}
			
			//update fuel lamps
			updateLamps(pSecondsElapsed);
		}
	}
	
	/**
	 * nextBlink is set to 0 before updateLamps(0), so that call cannot toggle lampA, since 0 < 0
	 * is false.
	 */
	public void reset() {
		if(active) {
			resetCounter();
		}
		deliveredCount = 0;
		totalScore = 0;
		scoreText.a("SCORE: 0");
		
		nextTick = 0;
		nextBlink = 0;
		updateLamps(0);
	}
	
	public void hide() {
		countText.a(false);
		scoreText.a(false);
		highScoreText.a(false);
		game.hudLeftPanel.a(false);
		game.hudCenterPanel.a(false);
		game.hudRightPanel.a(false);
		passengerIcon.a(false);
		lampA.a(false);
		lampB.a(false);
		lampC.a(false);
	}

	/**
	 * The countdown is shown only during a fare, and the three hud panels are left as they are.
	 */
	public void show()
	{	
		if(active)
			countText.a(true);
		else
			countText.a(false);
		scoreText.a(true);
		highScoreText.a(true);
		passengerIcon.a(true);
		lampA.a(true);
		lampB.a(true);
		lampC.a(true);
	}
	
	/**
	 * Has no effect between fares. The bonus is taken on the next tick of update.
	 */
	public void finishRide() {
		if(active)
			finishing = true;
	}

	/**
	 * Held in a short, so counting past 32767 wraps to negative.
	 */
	public void countDelivery() {
		++deliveredCount;
	}
}
