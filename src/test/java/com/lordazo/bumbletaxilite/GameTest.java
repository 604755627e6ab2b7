package com.lordazo.bumbletaxilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.lordazo.bumbletaxilite.menu.MainMenu;
import com.lordazo.bumbletaxilite.npc.Bee;
import com.lordazo.bumbletaxilite.npc.Customer;
import com.lordazo.bumbletaxilite.npc.CustomerState;
import com.lordazo.bumbletaxilite.npc.Flyer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Session phone = new Session();
	private BumbleTaxi game;

	private void start(int level) {
		// The level number doubles as the ID extra. start(level, id) separates them so one map can
		// be played under another level's group.
		start(level, level);
	}

	/** Starts BumbleTaxi with the extras LevelButton sends for an open level. */
	private void start(int level, long id) {
		// The same seed for each level keeps random choices the same between runs.
		org.anddev.andengine.c.d.STUB_RANDOM.setSeed(level);
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), BumbleTaxi.class).putExtra("ID", id).putExtra("Highscore", 0)
				.putExtra("FileName", String.valueOf(level)).putExtra("Trophys", 0).putExtra("ISNextLevelUnlocked", false));
		game = (BumbleTaxi) phone.front();
	}

	/** Starts the level, lets the first frames draw and taps the help page away. */
	private void play(int level) {
		start(level);
		phone.waitFor(1);
		phone.run("tap 400 240");
		phone.waitFor(0.5f);
		phone.show();
	}

	private boolean waitUntil(float seconds, BooleanSupplier done) {
		// Polls every 50 ms. The check after the loop catches a condition met on the last step.
		for (float t = 0; t < seconds; t += 0.05f) {
			if (done.getAsBoolean()) return true;
			phone.waitFor(0.05f);
		}
		return done.getAsBoolean();
	}

	/**
	 * Half of the 64 px cab, the same +32 that DestinationPoint uses for its range test.
	 */
	private float cabX() { return game.player.E() + 32; }
	private float cabY() { return game.player.F() + 32; }

	/**
	 * Steers the cab as a player does, holding a finger down to climb and tilting the phone to
	 * move, until its centre is near (x, y) or stop holds; then lets go.
	 */
	private boolean fly(float x, float y, float seconds, BooleanSupplier stop) {
		boolean down = false;
		for (float t = 0; t < seconds && !stop.getAsBoolean(); t += 0.05f) {
			float vy = game.player.body.getLinearVelocity().y;
			// Screen y grows downward. Below the target, the finger stays down until the cab
			// climbs faster than 4 m/s. At or above it, the finger stays down only while the cab
			// falls faster than 1 m/s.
			boolean want = cabY() > y ? vy > -4 : vy > 1;
			// Down and up are sent only when the choice changes, so the game sees one press per
			// hold.
			if (want != down) phone.run((want ? "down" : "up") + " 400 300");
			down = want;
			// Climbs to the height first, then steers
			phone.run("tilt 0 " + (cabY() > y + 40 ? 0 : Math.max(-2, Math.min(2, (x - cabX()) / 30))) + " 9");
			phone.waitFor(0.05f);
		}
		// Lets go and levels the phone, leaving the cab to coast or fall.
		if (down) phone.run("up 400 300");
		phone.run("tilt 0 0 9");
		return stop.getAsBoolean();
	}

	/** Flies over x at height y, then drops onto the platform below. */
	private void landAt(float x, float y) {
		// Stops within 8 px of x, allows up to 5 s to settle, then 0.1 s more for the landing to
		// be handled.
		fly(x, y, 10, () -> Math.abs(cabX() - x) < 8);
		waitUntil(5, () -> !game.player.flying);
		phone.waitFor(0.1f);
	}

	/** Puts the cab's centre at (x, y) px moving at (vx, vy) m/s and says whether the hit that follows destroyed it. */
	private boolean hit(float x, float y, float vx, float vy) {
		// Pixels to metres at 32 px a metre, the same scale the body checks use.
		game.player.body.setTransform(x / 32, y / 32, 0);
		game.player.body.setLinearVelocity(vx, vy);
		phone.waitFor(0.1f);
		return game.player.dead;
	}

	@Test
	public void levelStartBuildsTheMapShowsTheTipAndATapBeginsPlay() {
		start(1);
		assertEquals(View.VISIBLE, game.loadingView.getVisibility());
		phone.waitFor(1);
		assertEquals(View.GONE, game.loadingView.getVisibility());
		// Platforms from the Background tiles: tops A (x 64-288, y 384) and B (x 512-768, y 288)
		int tops = 0, walls = 0;
		Array<Body> bodies = new Array<>();
		game.physicsWorld.stubWorld().getBodies(bodies);
		for (Body b : bodies) {
			// Bodies tagged 2 are platform tops, 1 platform bodies, and untagged ones walls.
			if (Integer.valueOf(2).equals(b.getUserData())) {
				tops++;
				float x = b.getPosition().x * 32, y = b.getPosition().y * 32;
				// Expected centres: A's top spans x 64-288, so 176; B's spans 512-768, so 640.
				assertTrue(x + "," + y, Math.abs(x - 176) < 4 && Math.abs(y - 386) < 3 || Math.abs(x - 640) < 4 && Math.abs(y - 290) < 3);
			} else if (b.getUserData() == null) walls++;
		}
		assertEquals(2, tops);
		assertEquals(4, walls);
		String screen = phone.show();
		// Doors of drop zones 1 and 2, the cab at its Player object, the first tip page
		assertTrue(screen, screen.contains("TiledSprite at 64,320 size 64x64 tile 0\n"));
		assertTrue(screen, screen.contains("TiledSprite at 544,224 size 64x64 tile 1\n"));
		assertTrue(screen, screen.contains("Cab at 144,324"));
		assertTrue(screen, screen.contains("child scene HelpScene\n  Sprite at 272,112 size 256x256\n"));
		assertTrue(game.helpScene.a(0).stubEntities().get(0).B());
		assertEquals(1, game.enemySpawner.winAfter);
		assertEquals(500, game.enemySpawner.oneStar);
		assertTrue(game.inMenu);
		phone.run("tap 400 240");
		phone.waitFor(1.5f);
		screen = phone.show();
		assertFalse(screen, screen.contains("child scene"));
		assertFalse(game.inMenu);
		assertTrue(screen, screen.contains("\"SCORE: 0\""));
		// The cab has settled on platform A and the one customer waits at her door, zone 1
		assertEquals(371, cabY(), 2);
		assertTrue(screen, screen.contains("Customer at 64,320"));
	}

	@Test
	public void touchThrustsTiltSteersAndSwipeOrDpadDropsHoney() {
		play(1);
		float fuel = game.player.fuel, y = cabY();
		phone.run("down 400 300");
		phone.waitFor(0.5f);
		float thrustUse = fuel - game.player.fuel;
		assertTrue(cabY() < y - 60);
		assertTrue(game.physicsWorld.thrusting);
		phone.run("tilt 0 2 9");
		assertEquals(3.6f, game.player.body.getLinearVelocity().x, 0.01f);
		phone.run("up 400 300");
		assertFalse(game.physicsWorld.thrusting);
		phone.run("tilt 0 0 9");
		waitUntil(3, () -> !game.player.flying);
		fuel = game.player.fuel;
		phone.waitFor(0.5f);
		// Group 0 rates per frame: thrust 0.0008, idle 0.00015
		assertEquals(0.0008f / 0.00015f, thrustUse / (fuel - game.player.fuel), 0.4f);
		fly(cabX(), 200, 1.5f, () -> false);
		phone.show();
		fuel = game.player.fuel;
		phone.run("down 300 200");
		phone.run("move 345 200");
		phone.run("move 370 200");
		phone.run("up 370 200");
		String screen = phone.show();
		assertTrue(screen, screen.contains("sound mfx/bee_fart_honey_1.ogg"));
		assertTrue(screen, screen.contains("Marker at"));
		assertEquals(fuel - 0.1f, game.player.fuel, 0.01f);
		fuel = game.player.fuel;
		// Within 400 ms no second drop; after it DPAD_CENTER drops one; a leftward swipe none
		phone.waitFor(0.2f);
		phone.run("key DPAD_CENTER");
		phone.run("down 300 200");
		phone.run("move 200 200");
		phone.run("up 200 200");
		assertFalse(phone.show().contains("bee_fart"));
		// Now 0.45 s after the first drop, past the 400 ms gap, so this key press drops.
		phone.waitFor(0.25f);
		phone.run("key DPAD_CENTER");
		assertTrue(phone.show().contains("sound mfx/bee_fart_honey_1.ogg"));
		assertEquals(fuel - 0.1f, game.player.fuel, 0.02f);
		// A drag that goes on past its drop is no new swipe, however long it lasts
		phone.waitFor(0.45f);
		phone.run("down 300 200");
		phone.run("move 370 200");
		assertTrue(phone.show().contains("bee_fart"));
		// The same drag moves again after 0.45 s, but its swipe has already dropped once.
		phone.waitFor(0.45f);
		phone.run("move 380 200");
		phone.run("up 380 200");
		assertFalse(phone.show().contains("bee_fart"));
		// The meter follows the honey and warns below 25 %
		game.player.fuel = 0.5f;
		phone.waitFor(0.1f);
		java.util.regex.Matcher lamp = java.util.regex.Pattern.compile("TiledSprite at (\\d+),-10 size 192x64 tile 1").matcher(phone.show());
		assertTrue(lamp.find());
		assertEquals(704, Integer.parseInt(lamp.group(1)), 2);
		assertFalse(phone.show().contains("608,-10 size 192x64 tile 3"));
		// 0.3 is still above 25 %. The drop below costs 0.1, leaving about 0.2, which sounds the
		// alarm.
		game.player.fuel = 0.3f;
		fly(cabX(), 250, 0.5f, () -> false);
		phone.run("key DPAD_CENTER");
		phone.waitFor(0.1f);
		assertTrue(phone.show().contains("sound mfx/energy_alarm.ogg"));
		assertTrue(waitUntil(1, () -> phone.show().contains("608,-10 size 192x64 tile 3")));
	}

	@Test
	public void softLandingBumpsAndHardLandingDestroysTheCab() {
		start(1);
		phone.waitFor(1);
		phone.run("tap 400 240");
		// The cab drops a few pixels onto platform A: bump, squash and vibration
		assertTrue(waitUntil(1, () -> game.player.stubScaleY() < 1));
		String screen = phone.show();
		assertTrue(screen, screen.contains("sound mfx/bee_collision_"));
		assertTrue(screen, screen.contains("vibrated 30 ms"));
		assertFalse(game.player.dead);
		// From the ceiling down onto platform B is harder than group 0's limit
		fly(640, -20, 6, () -> cabY() < 10 && Math.abs(cabX() - 640) < 20);
		waitUntil(4, () -> game.player.dead);
		assertTrue(game.player.dead);
		assertTrue(phone.show().contains("sound mfx/bee_death_1.ogg"));
	}

	@Test
	public void landingLimitFollowsTheLevelGroup() {
		// The same drop onto platform B: within group 0's limit (150), beyond group 1's (120)
		for (long id : new long[] {1, 12}) {
			start(1, id);
			phone.waitFor(1);
			phone.run("tap 400 240");
			// Near-zero vertical speed at 60 px makes both runs fall the same height.
			fly(640, 60, 10, () -> Math.abs(cabY() - 60) < 10 && Math.abs(cabX() - 640) < 20 && Math.abs(game.player.body.getLinearVelocity().y) < 1);
			waitUntil(3, () -> !game.player.flying || game.player.dead);
			assertTrue(cabY() > 250);
			assertEquals(id == 12, game.player.dead);
			// Shuts the activity down fully before the next launch.
			phone.stack.remove(0).pause().stop().destroy();
		}
	}

	@Test
	public void noVibrationWhenItIsOff() {
		// commit() writes before returning, so the setting is stored before the game reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("BumbSettings", Context.MODE_PRIVATE).edit().putBoolean("vibratorActive", false).commit();
		start(1);
		phone.waitFor(1);
		phone.run("tap 400 240");
		phone.waitFor(1);
		String screen = phone.show();
		assertTrue(screen, screen.contains("sound mfx/bee_collision_"));
		assertFalse(screen, screen.contains("vibrated"));
	}

	@Test
	public void customerRidesToHerZoneAndTheRemainingFareIsScored() {
		play(1);
		Customer worm = (Customer) game.scene.a(2).stubEntities().get(0);
		// She appears at zone 1 and, the cab having landed there, shows she wants zone 2
		assertTrue(waitUntil(2, () -> worm.state == CustomerState.RevealsDestinationToPlayer));
		String screen = phone.show();
		assertTrue(screen, screen.contains("Customer at 64,320"));
		assertTrue(screen, screen.contains("TiledSprite at 64,280 size 64x64 tile 1\n"));
		assertTrue(waitUntil(4, () -> worm.state == CustomerState.OnThePlayer));
		assertTrue(phone.show().contains("sound mfx/worm_pickup.ogg"));
		assertTrue(phone.show().contains("\"54"));
		phone.waitFor(1);
		assertTrue(phone.show().contains("\"4"));
		landAt(640, 180);
		assertFalse(game.player.dead);
		screen = phone.show();
		assertTrue(screen, screen.contains("sound mfx/delivery_succes_"));
		assertTrue(waitUntil(0.2f, () -> game.scoreManager.totalScore > 0));
		int fare = game.scoreManager.totalScore;
		// The fare counts down from 550, so a paid ride scores more than 0 and less than 550.
		assertTrue(String.valueOf(fare), fare > 0 && fare < 550);
		assertTrue(phone.show().contains("\"" + fare + "\""));
		assertEquals(CustomerState.HeadingForExit, worm.state);
		assertTrue(waitUntil(3, () -> game.scoreManager.deliveredCount == 1));
	}

	@Test
	public void guardedZoneHornetChargesALandedCabAndDestroysIt() {
		play(5);
		// Zone 3 of level 5 is in mode 1, so it has a guard.
		Bee hornet = game.dropZoneManager.findHelperById(3).attached;
		landAt(656, 250);
		String screen = phone.show();
		assertTrue(screen, screen.contains("sound mfx/walking_opponent_growl.ogg"));
		assertTrue(screen, screen.contains("Sprite at ") && game.growIconSprite.B());
		assertTrue(waitUntil(4, () -> game.player.dead));
		assertTrue(phone.show().contains("sound mfx/walking_opponent_hunt.ogg"));
		assertFalse(hornet.dead);
	}

	@Test
	public void honeyDropKillsTheHornetOrElseSplashes() {
		play(5);
		fly(cabX(), 280, 1, () -> false);
		phone.run("key DPAD_CENTER");
		assertTrue(waitUntil(1, () -> game.honeySplashSprite.B()));
		String screen = phone.show();
		assertTrue(screen, screen.matches("(?s).*sound mfx/honey_drop_hit_[12].*"));
		assertTrue(screen, screen.contains("AnimatedSprite at "));
		Bee hornet = game.dropZoneManager.findHelperById(3).attached;
		// Aims 20 times the hornet's speed ahead of it, drops only within 40 px, and gives up
		// after 30 tries.
		for (int i = 0; i < 30 && !hornet.dead; i++) {
			float x = hornet.E() + 32;
			fly(x + hornet.body.getLinearVelocity().x * 20, 220, 0.3f, () -> false);
			if (Math.abs(cabX() - x) < 40) phone.run("key DPAD_CENTER");
		}
		assertTrue(hornet.dead);
		assertTrue(phone.show().contains("sound mfx/honey_drop_hit_opponent_"));
		// A dead hornet no longer harms the cab
		landAt(656, 250);
		phone.waitFor(2);
		assertFalse(game.player.dead);
	}

	@Test
	public void flyingHornetComesInWithAnAlertAndDestroysTheCab() {
		play(4);
		assertTrue(waitUntil(3, () -> game.alertIconSprite.B()));
		String screen = phone.show();
		assertTrue(screen, screen.contains("sound mfx/alarm_flying_1.ogg"));
		float side = game.alertIconSprite.E();
		assertTrue(side == 0 || side == 768);
		Flyer hornet = (Flyer) game.scene.a(6).stubEntities().stream().filter(e -> e instanceof Flyer).findFirst().get();
		fly(400, hornet.F() + 64, 12, () -> game.player.dead);
		assertTrue(game.player.dead);
		assertEquals(cabX(), hornet.E() + 64, 80);
	}

	@Test
	public void honeyPowerupRefillsTheHoney() {
		start(3);
		phone.waitFor(1);
		// Level 3's tips are pages 4, 5 and 9
		java.util.List<org.anddev.andengine.b.c.d> pages = game.helpScene.a(0).stubEntities();
		// Pages are indexed from 0, so pages 4, 5 and 9 are entries 3, 4 and 8.
		assertTrue(pages.get(3).B() || pages.get(4).B() || pages.get(8).B());
		phone.run("tap 400 240");
		org.anddev.andengine.b.c.d honey = game.scene.a(1).stubEntities().get(3);
		assertTrue(honey.B());
		fly(640, 176, 10, () -> !honey.B());
		// Eating the power-up sets the honey back to full, 1.
		assertEquals(1, game.player.fuel, 0.01f);
		assertTrue(phone.show().contains("sound mfx/bee_eat_honey_"));
	}

	@Test
	public void waterDrownsTheCab() {
		play(13);
		fly(272, 330, 6, () -> Math.abs(cabX() - 272) < 4);
		assertTrue(waitUntil(3, () -> game.player.dead));
		assertTrue(phone.show().contains("sound mfx/honey_drop_hit_opponent_"));
	}

	@Test
	public void menuOrBackPausesOnceAndResumes() {
		play(1);
		phone.run("key MENU");
		String screen = phone.show();
		assertTrue(screen, screen.contains("child scene MenuScene"));
		float y = cabY(), fuel = game.player.fuel, time = game.elapsedTime;
		phone.waitFor(1);
		assertEquals(y, cabY(), 0);
		assertEquals(fuel, game.player.fuel, 0);
		// The game's clock, which times fares and spawns, stands still too
		assertEquals(time, game.elapsedTime, 0);
		// Leaving and coming back pauses again, which must not stack a second menu
		phone.stack.get(0).pause().resume();
		phone.run("key MENU");
		assertFalse(phone.show().contains("child scene"));
		phone.waitFor(0.5f);
		assertTrue(cabY() > y);
		assertTrue(game.elapsedTime > time);
		phone.run("key BACK");
		assertTrue(phone.show().contains("child scene MenuScene"));
		phone.run("key BACK");
		assertFalse(phone.show().contains("child scene"));
		assertTrue(phone.front() instanceof BumbleTaxi);
	}

	@Test
	public void pauseMenuResumesRestartsOrLeaves() {
		play(1);
		fly(400, 200, 1.5f, () -> false);
		phone.run("key MENU");
		// Pause menu items: 190 resume, 290 restart, 390 main menu.
		phone.run("tap 400 190");
		assertFalse(phone.show().contains("child scene"));
		assertFalse(game.physicsWorld.getPaused());
		phone.run("key MENU");
		phone.run("tap 400 290");
		phone.waitFor(0.1f);
		String screen = phone.show();
		assertTrue(screen, screen.contains("child scene HelpScene"));
		// Restart refills the honey and returns the cab to its Player object.
		assertEquals(1, game.player.fuel, 0);
		assertTrue(screen, screen.contains("Cab at 144,324"));
		phone.run("tap 400 240");
		phone.run("key MENU");
		phone.run("tap 400 390");
		phone.waitFor(0.2f);
		assertTrue(phone.front() instanceof MainMenu);
		// The game activity is gone, leaving only the main menu.
		assertEquals(1, phone.stack.size());
	}

	@Test
	public void platformStripReachingTheLastColumnEndsAtTheRightEdge() {
		start(6);
		phone.waitFor(1);
		// Row 6 of level 6 is filled from column 18 to the last one, 24: the top (219 px from x 581)
		// and the body (224 px from x 576) both end at the right edge
		Array<Body> bodies = new Array<>();
		game.physicsWorld.stubWorld().getBodies(bodies);
		int found = 0;
		for (Body b : bodies) {
			float x = b.getPosition().x * 32, y = b.getPosition().y * 32;
			if (Integer.valueOf(2).equals(b.getUserData()) && Math.abs(y - 194) < 1) {
				// The 219 px top ends at 800, so its centre is 800 - 109.5 = 690.5. The 224 px
				// body's centre is 688.
				assertEquals(800 - 219 / 2f, x, 1);
				found++;
			} else if (Integer.valueOf(1).equals(b.getUserData()) && Math.abs(y - 210) < 1) {
				assertEquals(800 - 224 / 2f, x, 1);
				found++;
			}
		}
		assertEquals(2, found);
	}

	@Test
	public void hardImpactCountsVerticalSpeedTwiceAndSideHitsOnlyWithinTheAngleWindow() {
		// Group 0's limit is 150 for vy * vy + vx * vx / 2
		play(1);
		// Steeply down platform B's left side: 181, but outside the angle window
		assertFalse(hit(499, 306, 5, 13));
		// Onto platform B's top: 25 + 98 = 123
		assertFalse(hit(560, 275, 14, 5));
		// 64 + 98 = 162
		assertTrue(hit(560, 275, 14, 8));
		// A fresh level, since the previous hit destroyed the cab.
		play(1);
		// Into the side at a shallow angle: 4 + 162 = 166
		assertTrue(hit(499, 306, 18, 2));
	}

	@Test
	public void fareThatRunsOutPaysNothingButTheDeliveryCounts() {
		play(1);
		Customer worm = (Customer) game.scene.a(2).stubEntities().get(0);
		assertTrue(waitUntil(4, () -> worm.state == CustomerState.OnThePlayer));
		// 550 ticks, one a frame
		phone.waitFor(9.5f);
		landAt(640, 180);
		assertTrue(phone.show().contains("sound mfx/delivery_succes_"));
		assertTrue(waitUntil(3, () -> game.levelCompleted));
		// An expired fare scores 0, yet the delivery still counts toward winAfter.
		assertEquals(0, game.scoreManager.totalScore);
	}

	@Test
	public void customerGoesBackToHerDoorWhenTheCabTakesOffBeforeSheBoards() {
		play(1);
		Customer worm = (Customer) game.scene.a(2).stubEntities().get(0);
		assertTrue(waitUntil(2, () -> worm.state == CustomerState.RevealsDestinationToPlayer));
		phone.run("down 400 300");
		phone.waitFor(0.1f);
		phone.run("up 400 300");
		// Checked with no wait, because take-off changes her state at once.
		assertEquals(CustomerState.RevealsDestinationToPlayerCanceled, worm.state);
		assertTrue(phone.show().contains("sound mfx/worm_confused_1.ogg"));
		// Back on the ground she shows her zone again and walks to the cab
		assertTrue(waitUntil(4, () -> worm.state == CustomerState.HeadingForPlayer));
		phone.waitFor(0.3f);
		phone.run("down 400 300");
		phone.waitFor(0.1f);
		phone.run("up 400 300");
		assertEquals(CustomerState.HeadingForPlayerCancelled, worm.state);
		assertTrue(phone.show().contains("sound mfx/worm_confused_1.ogg"));
		assertTrue(waitUntil(2, () -> worm.state == CustomerState.HeadingForIdlePoint));
		assertTrue(waitUntil(3, () -> worm.state != CustomerState.HeadingForIdlePoint));
		// Back at her door, zone 1 at x 64.
		assertEquals(64, worm.E(), 10);
	}

	@Test
	public void helpPagesFollowTheTipsAndNeverShowTheSamePageTwiceRunning() {
		// Level 2's tips are pages 2 and 3; each restart shows one again
		start(2);
		phone.waitFor(1);
		java.util.List<org.anddev.andengine.b.c.d> pages = game.helpScene.a(0).stubEntities();
		int last = -1;
		for (int i = 0; i < 4; i++) {
			// Entries 1 and 2 are pages 2 and 3.
			int shown = pages.get(1).B() ? 2 : pages.get(2).B() ? 3 : 0;
			assertTrue(shown != 0 && shown != last);
			last = shown;
			// Closes the help page, opens the pause menu and restarts, which picks a help page
			// again.
			phone.run("tap 400 240");
			phone.run("key MENU");
			phone.run("tap 400 290");
			phone.waitFor(0.1f);
		}
	}

}
