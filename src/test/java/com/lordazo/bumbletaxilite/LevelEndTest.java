/*
 * Runs whole sessions on a Robolectric phone: launch from the splash, tap through the level select
 * grid, then clear or fail level 1, or force an outcome by editing the cab's honey or the
 * delivered count. Each test checks the end panel's labels, stars and buttons, then the stored
 * LevelProgress row. Rows edited through store() before play() make the game start from that saved
 * state.
 */
package com.lordazo.bumbletaxilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lordazo.bumbletaxilite.database.LevelDatabase;
import com.lordazo.bumbletaxilite.level.LevelProgress;
import com.lordazo.bumbletaxilite.menu.MainMenu;
import com.lordazo.bumbletaxilite.menu2.HelpScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level data, a cleared level and a failed level, played on level 1's map. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
	private final Session phone = new Session();

	/**
	 * Each of these helpers opens its own LevelDatabase on the application context for a single
	 * call and closes it before returning.
	 */
	private static LevelProgress row(String level) {
		LevelDatabase db = new LevelDatabase(RuntimeEnvironment.getApplication());
		LevelProgress row = db.getLevelByFilename(level);
		db.close();
		return row;
	}

	private static java.util.ArrayList levels() {
		LevelDatabase db = new LevelDatabase(RuntimeEnvironment.getApplication());
		java.util.ArrayList levels = db.getAllLevels();
		db.close();
		return levels;
	}

	private static void store(LevelProgress row) {
		LevelDatabase db = new LevelDatabase(RuntimeEnvironment.getApplication());
		db.updateLevel(row);
		db.close();
	}

	/** Splash, play, the level's slot on the select page, then a tap closes the help page. */
	private BumbleTaxi play(int level) {
		phone.launch();
		phone.waitFor(4);
		phone.run("tap 400 195");
		phone.waitFor(1);
		// Slots run six to a row, 110 px apart from x 125 and 130 px apart from y 78: level 1 taps
		// 125,78 and level 17 taps 565,338.
		phone.run("tap " + ((level - 1) % 6 * 110 + 125) + " " + ((level - 1) / 6 * 130 + 78));
		phone.waitFor(3);
		phone.run("tap 400 240");
		phone.waitFor(0.5f);
		return (BumbleTaxi) phone.front();
	}

	private static String text(org.anddev.andengine.b.e.b label) {
		return label.stubText();
	}

	@Test
	public void levelTableIsSeededOnceWithOnlyLevelOneOpen() {
		phone.launch();
		phone.waitFor(4);
		phone.run("tap 400 195");
		phone.waitFor(1);
		// The first read's result is dropped; the second must still list 18 rows, so reading again
		// adds no duplicates.
		levels();
		java.util.ArrayList levels = levels();
		assertEquals(18, levels.size());
		for (int i = 0; i < 18; i++) {
			LevelProgress l = (LevelProgress) levels.get(i);
			assertEquals(String.valueOf(i + 1), l.levelId);
			assertEquals(i > 0, l.locked);
			assertEquals(0, l.score);
		}
		assertFalse(((LevelProgress) levels.get(0)).nextUnlocked);
		assertFalse(row("1").nextUnlocked);
	}

	@Test
	public void deliveringTheCustomerClearsTheLevelSavesTheResultAndNextLoadsLevelTwo() {
		BumbleTaxi taxi = play(1);
		// The customer at zone 1 walks to the landed cab and boards.
		for (int i = 0; i < 200 && taxi.player.customer == null; i++) phone.waitFor(0.05f);
		// Thrust up, tilt right, and over platform B let go and level out.
		phone.run("down 400 240");
		phone.waitFor(0.2f);
		phone.run("tilt 0 5 9");
		// Waits up to 5 s, polling every 50 ms, for the cab's x to pass 560 before letting go.
		for (int i = 0; i < 100 && taxi.player.E() <= 560; i++) phone.waitFor(0.05f);
		phone.run("up 400 240");
		phone.run("tilt 0 0 9");
		phone.waitFor(6);
		String screen = phone.show();
		assertTrue(screen, taxi.levelCompleted);
		assertTrue(screen.contains("\"LEVEL     CLEARED\""));
		assertFalse(screen.contains("TRY AGAIN"));
		int delivery = taxi.scoreManager.totalScore;
		assertTrue(delivery > 0);
		// finalScoreLabel carries the honey part of the result and highscoreLabel the delivery
		// fare; their sum must match scoreLabel.
		int honey = Integer.parseInt(text(taxi.finalScoreLabel));
		assertTrue(honey > 500 && honey < 1000);
		assertEquals(String.valueOf(delivery), text(taxi.highscoreLabel));
		// Level 1 counts no remaining power-up here, so the multiplier reads 0 x 500 and adds
		// nothing.
		assertEquals("0 x 500", text(taxi.multiplierLabel));
		int total = delivery + honey;
		assertEquals(String.valueOf(total), text(taxi.scoreLabel));
		// Star bands are inclusive: 1800 or more earns three, 1200 two, 500 one, so a total of 900
		// earns one.
		int stars = total >= 1800 ? 3 : total >= 1200 ? 2 : total >= 500 ? 1 : 0;
		org.anddev.andengine.b.d.e[] earned = {taxi.finishedStar1, taxi.finishedStar2, taxi.finishedStar3};
		// An earned star shows tile 0 and a missing one tile 1.
		for (int i = 0; i < 3; i++) assertEquals(i < stars ? 0 : 1, earned[i].z());
		// Beaten the old best of 0: the badge shows instead of the old best.
		assertEquals(1f, taxi.newHighscoreSprite.stubAlpha(), 0.01f);
		assertEquals(0f, taxi.highscoreSprite.stubAlpha(), 0.01f);
		assertEquals(total, row("1").score);
		assertEquals(stars, row("1").stars);
		assertFalse(row("2").locked);
		// Next: level 2 loads in this activity and opens with its help page.
		phone.run("tap 714 332");
		phone.waitFor(1);
		assertTrue(phone.front() == taxi);
		assertEquals("2", BumbleTaxi.currentLevel.levelId);
		assertTrue(taxi.scene.e() instanceof HelpScene);
		assertFalse(taxi.levelCompleted);
	}

	@Test
	public void crashLandingFailsTheLevelWithTryAgainAndALockedNext() {
		BumbleTaxi taxi = play(1);
		// Up to the ceiling, then a free fall onto platform A.
		phone.run("down 400 240");
		phone.waitFor(1.5f);
		phone.run("up 400 240");
		phone.waitFor(4);
		String screen = phone.show();
		assertTrue(screen, screen.contains("\"LEVEL     FAILED\""));
		assertTrue(screen.contains("\"TRY AGAIN\""));
		assertTrue(screen.contains("MainMenuButton at 650,100"));
		assertTrue(screen.contains("StartButton at 650,200"));
		// A red channel of 0.4 marks a greyed Next, against the full 1.0 seen when level 2 is
		// open.
		assertEquals(0.4f, taxi.nextButton.stubColor()[0], 0.01f);
		assertEquals(1f, taxi.failedSprite.stubAlpha(), 0.01f);
		assertTrue(row("1").score == 0 && row("2").locked);
		// The greyed next does nothing; main menu leaves the game.
		phone.run("tap 714 332");
		phone.waitFor(1);
		assertTrue(phone.front() == taxi);
		assertEquals("1", BumbleTaxi.currentLevel.levelId);
		phone.run("tap 714 132");
		phone.waitFor(1);
		assertTrue(phone.front() instanceof MainMenu);
	}

	@Test
	public void outOfHoneyWithTheNextLevelOpenOffersNext() {
		LevelProgress two = row("2");
		two.locked = false;
		store(two);
		BumbleTaxi taxi = play(1);
		// A slightly negative honey value makes the next frame treat the cab as out of honey
		// without any flying.
		taxi.player.fuel = -0.01f;
		phone.waitFor(3);
		assertTrue(phone.show().contains("\"TRY AGAIN\""));
		assertEquals(1f, taxi.nextButton.stubColor()[0], 0.01f);
		phone.run("tap 714 332");
		phone.waitFor(1);
		assertEquals("2", BumbleTaxi.currentLevel.levelId);
		assertTrue(taxi.scene.e() instanceof HelpScene);
	}

	@Test
	public void clearingBelowTheBestShowsTheOldBestKeepsItAndReplayRestarts() {
		LevelProgress one = row("1");
		one.score = 5000;
		one.stars = 2;
		store(one);
		BumbleTaxi taxi = play(1);
		// Setting the delivered count to the win target lets the level clear on the next check
		// without a flight.
		taxi.scoreManager.deliveredCount = taxi.enemySpawner.winAfter;
		phone.waitFor(3);
		assertTrue(taxi.levelCompleted);
		// With the stored best of 5000 above this run, the bonus label shows the old best at full
		// alpha and the new-best badge stays hidden.
		assertEquals("5000", text(taxi.bonusLabel));
		assertEquals(1f, taxi.bonusLabel.stubAlpha(), 0.01f);
		assertEquals(1f, taxi.highscoreSprite.stubAlpha(), 0.01f);
		assertEquals(0f, taxi.newHighscoreSprite.stubAlpha(), 0.01f);
		assertEquals(0, taxi.hudStar2.z());
		assertEquals(1, taxi.hudStar3.z());
		assertEquals(5000, row("1").score);
		assertEquals(2, row("1").stars);
		// 714,232 hits the replay button drawn at 650,200, which restarts level 1 behind its help
		// page.
		phone.run("tap 714 232");
		phone.waitFor(1);
		assertFalse(taxi.levelCompleted);
		assertEquals("1", BumbleTaxi.currentLevel.levelId);
		assertTrue(taxi.scene.e() instanceof HelpScene);
		assertEquals(0f, taxi.mainMenuButton.stubAlpha(), 0.01f);
	}

	@Test
	public void nextAfterTheLastLevelShowsTheGameCompletedView() {
		LevelProgress last = row("17");
		last.locked = false;
		last.stars = 0;
		store(last);
		BumbleTaxi taxi = play(17);
		assertEquals("17", BumbleTaxi.currentLevel.levelId);
		taxi.scoreManager.deliveredCount = taxi.enemySpawner.winAfter;
		phone.waitFor(3);
		// Its one honey power-up is still there: 1 x 500 on top of the honey.
		int honey = Integer.parseInt(text(taxi.finalScoreLabel));
		assertEquals("1 x 500", text(taxi.multiplierLabel));
		assertEquals(String.valueOf(honey + 500), text(taxi.scoreLabel));
		phone.run("tap 714 332");
		phone.waitFor(1);
		assertTrue(phone.front() instanceof MainMenu);
		// On the main menu, ScrollViewCONTENT being shown is how the test detects the
		// game-completed view.
		View completed = phone.front().findViewById(R.id.ScrollViewCONTENT);
		assertTrue(completed.isShown());
	}

	@Test
	public void theLastDeliveryOnTheFrameTheHoneyRunsOutStillClearsTheLevel() {
		BumbleTaxi taxi = play(1);
		taxi.scoreManager.deliveredCount = taxi.enemySpawner.winAfter;
		// The win and the empty tank land on the same frame; the level must still count as cleared
		// and the cab as alive.
		taxi.player.fuel = -0.01f;
		phone.waitFor(3);
		String screen = phone.show();
		assertTrue(screen, taxi.levelCompleted);
		assertFalse(taxi.player.dead);
		assertTrue(screen.contains("\"LEVEL     CLEARED\""));
		assertFalse(screen.contains("TRY AGAIN"));
	}

	@Test
	public void aScoreEqualToAThresholdEarnsItsStarAndTheBestStays() {
		LevelProgress one = row("1");
		// saveResult takes the score, then three thresholds: 1999 lies under 2000 and earns one
		// star, 3000 equals the top threshold and earns three, and a later 2000 leaves the best of
		// 3000 and its three stars.
		one.saveResult(1999, 1000, 2000, 3000, RuntimeEnvironment.getApplication());
		assertEquals(1, row("1").stars);
		one.saveResult(3000, 1000, 2000, 3000, RuntimeEnvironment.getApplication());
		assertEquals(3, row("1").stars);
		one.saveResult(2000, 1000, 2000, 3000, RuntimeEnvironment.getApplication());
		assertEquals(3000, row("1").score);
		assertEquals(3, row("1").stars);
	}
}
