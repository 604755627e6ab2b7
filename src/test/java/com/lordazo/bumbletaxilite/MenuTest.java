/*
 * Drives the app through a Session, the same device the console uses, from launch to the main
 * menu, then taps, swipes and keys through the settings toggles, help, level select and
 * game-completed views. Each test checks engine entities, Android views, stored preferences and
 * the text that Session prints. Every test first calls reachMainMenu or openMainMenu, which send
 * the session's output into left and store the front MainMenu in menu; the entity helpers read
 * menu's engine, so they work only after that call. Sound checks rely on show reporting, then
 * clearing, what has played since its last call.
 */
package com.lordazo.bumbletaxilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lordazo.bumbletaxilite.database.LevelDatabase;
import com.lordazo.bumbletaxilite.level.LevelProgress;
import com.lordazo.bumbletaxilite.menu.MainMenu;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.b.c.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The main menu, its settings, help, level select and game-completed views, and the music, played
 * through the console device. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own Session with an empty
	 * activity stack.
	 */
	private final Session phone = new Session();
	/**
	 * Collects everything the session prints, including the intent lines Session.follow writes for
	 * activities outside the app; the store-link checks search it.
	 */
	private final ByteArrayOutputStream left = new ByteArrayOutputStream();
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by reachMainMenu and replaced in the game-completed test when a second MainMenu comes to
	 * the front.
	 */
	private MainMenu menu;

	/** Launches the app and waits past the splash until the main menu is in front (nothing drawn yet). */
	private void reachMainMenu() {
		// Redirected before launch so the whole run's output, from the splash on, lands in left.
		phone.out = new PrintStream(left, true);
		phone.launch();
		// Polls in 50 ms slices until follow has put MainMenu on top, so the menu has had at most
		// one slice to run; the first test relies on this to see the music still off.
		do phone.waitFor(0.05f); while (!(phone.front() instanceof MainMenu));
		menu = (MainMenu) phone.front();
	}

	/** ... and has drawn for a second. */
	private String openMainMenu() {
		reachMainMenu();
		// The screen returned also empties the sound and vibration logs, so later show calls
		// report only what came after.
		phone.waitFor(1);
		return phone.show();
	}

	private SharedPreferences settings() {
		// Mode 0 is Context.MODE_PRIVATE; the asserts pass a default opposite to the expected
		// value, so a key the app never wrote fails them.
		return app.getSharedPreferences("BumbSettings", 0);
	}

	/** The scene's visible entities of one kind (class simple name), in the order they were attached. */
	private List<d> visible(String kind) {
		List<d> found = new ArrayList<>();
		// Only the top-level entities from stubEntities() are checked, not their children, so a
		// LevelButton's label is never counted as a kind of its own.
		for (d e : menu.stubEngine().d().l().stubEntities())
			if (e.B() && e.getClass().getSimpleName().equals(kind)) found.add(e);
		return found;
	}

	private d one(String kind) {
		List<d> found = visible(kind);
		// Null when nothing of that kind shows, which mainButtonsShown and the assertNull checks
		// rely on; with several, the first attached wins.
		return found.isEmpty() ? null : found.get(0);
	}

	private int tile(String kind) {
		// The value Session.show prints as tile; the toggle tests read 0 while a setting is on and
		// 1 once it is off.
		return ((org.anddev.andengine.b.d.e) one(kind)).z();
	}

	private void tap(d e) {
		// Taps the middle of the box show prints for the entity: at 100,50 size 200x80 gives tap
		// 200 90.
		phone.run("tap " + (e.E() + e.i() / 2) + " " + (e.F() + e.j() / 2));
	}

	private boolean mainButtonsShown() {
		// OptionsButton acts as the back button of the settings and help views, so the main state
		// needs it hidden.
		return one("LevelSelectButton") != null && one("PlayButton") != null && one("AboutButton") != null && one("OptionsButton") == null;
	}

	@Test
	public void mainMenuScrollsTheBackdropTheBeeTowsTheBannerMusicPlaysAndTheBannerOpensTheStore() {
		reachMainMenu();
		assertTrue(phone.show().contains("music off"));
		phone.waitFor(0.1f);
		assertTrue(phone.show().contains("music playing"));
		phone.waitFor(1);
		org.anddev.andengine.b.b.a.b backdrop = ReflectionHelpers.getField(menu, "parallaxBackground");
		float offset = backdrop.stubOffset();
		// the banner, tapped where it is not under the play button
		d banner = menu.bannerSprite;
		float x = banner.E() + 20, y = banner.F() + 10;
		// The tap starts 20,10 inside the banner; if that x falls below 0, above 780, or between
		// 250 and 550 lower than y 140, it moves to 20 in from the banner's right edge.
		if (x < 0 || x > 780 || (x > 250 && x < 550 && y > 140)) x = banner.E() + banner.i() - 20;
		phone.run("tap " + x + " " + y);
		assertTrue(left.toString().contains("intent android.intent.action.VIEW market://details?id=com.example.fullgame"));
		// On a phone with no app for the store link the tap opens nothing and the menu stays
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		phone.run("tap " + x + " " + y);
		assertTrue(phone.front() == menu && !menu.isFinishing());
		// the bee crosses the screen one way, turns at the edge and comes back
		int turns = 0;
		float lastV = menu.bee.stubVelocityX();
		for (int i = 0; i < 40; i++) {
			phone.waitFor(0.5f);
			// Every half second, for 20 s, the banner sits at the bee's x minus 64 and y plus 60,
			// within 5, so it moves with the bee.
			assertEquals(menu.bee.E() - 64, banner.E(), 5);
			assertEquals(menu.bee.F() + 60, banner.F(), 5);
			assertTrue(menu.bee.E() > -230 && menu.bee.E() < 915);
			if (Math.signum(menu.bee.stubVelocityX()) != Math.signum(lastV)) {
				turns++;
				// After a turn, the flip flag is true exactly when the new velocity is positive.
				assertEquals(menu.bee.stubVelocityX() > 0, menu.bee.b_().stubFlipped());
			}
			lastV = menu.bee.stubVelocityX();
		}
		// Two or more sign changes mean the bee went out, turned, came back and turned again.
		assertTrue(turns >= 2);
		assertTrue(backdrop.stubOffset() > offset + 50);
	}

	@Test
	public void settingsTogglesFlipTheirFrameAndPreferenceAndMusicFollowsAtOnce() {
		openMainMenu();
		tap(one("PlayButton"));
		phone.waitFor(0.5f);
		assertFalse(mainButtonsShown());
		// With no saved settings, sound starts on.
		assertEquals(0, tile("SoundToggleButton"));
		tap(one("SoundToggleButton"));
		tap(one("VibratorToggleButton"));
		tap(one("MusicToggleButton"));
		// The music stops at the tap itself, with no wait between.
		assertTrue(phone.show().contains("music off"));
		assertEquals(1, tile("SoundToggleButton"));
		assertEquals(1, tile("MusicToggleButton"));
		assertEquals(1, tile("VibratorToggleButton"));
		assertFalse(settings().getBoolean("soundActive", true));
		assertFalse(settings().getBoolean("musicActive", true));
		assertFalse(settings().getBoolean("vibratorActive", true));
		tap(one("MusicToggleButton"));
		assertTrue(phone.show().contains("music playing"));
		assertEquals(0, tile("MusicToggleButton"));
		assertTrue(settings().getBoolean("musicActive", false));
		// back by the button, then by the BACK key
		tap(one("OptionsButton"));
		phone.waitFor(0.5f);
		assertTrue(mainButtonsShown());
		assertNull(one("MusicToggleButton"));
		tap(one("PlayButton"));
		phone.waitFor(0.5f);
		// The BACK key leads back like OptionsButton, and the activity stays.
		phone.run("key BACK");
		assertTrue(mainButtonsShown());
		assertNull(one("MusicToggleButton"));
		assertTrue(phone.front() == menu && !menu.isFinishing());
	}

	@Test
	public void helpButtonShowsTheHelpViewAndBackReturns() {
		openMainMenu();
		tap(one("AboutButton"));
		phone.waitFor(0.5f);
		assertEquals(View.VISIBLE, menu.helpView.getVisibility());
		assertFalse(mainButtonsShown());
		tap(one("OptionsButton"));
		phone.waitFor(0.5f);
		assertEquals(View.GONE, menu.helpView.getVisibility());
		assertTrue(mainButtonsShown());
	}

	@Test
	public void levelSelectShowsFacesBouncesAtTheSinglePageAndStartsAnOpenLevel() {
		LevelDatabase db = new LevelDatabase(app);
		LevelProgress first = db.getLevelByFilename("1");
		db.close();
		// Level 1 gets a result and an unlock before the menu opens, so its slot shows an open
		// face with stars.
		first.saveResult(5000, 1000, 3000, 6000, app);
		first.unlock(app);
		openMainMenu();
		tap(one("LevelSelectButton"));
		phone.waitFor(0.5f);
		List<d> slots = visible("LevelButton");
		// Seventeen numbered slots plus a last one without a label, which opens the store link.
		assertEquals(18, slots.size());
		for (int i = 0; i < 17; i++)
			assertEquals(String.valueOf(i + 1), ((org.anddev.andengine.b.e.b) slots.get(i).stubChildren().get(0)).stubText());
		assertTrue(slots.get(17).stubChildren().isEmpty());
		// faces: the levels texture holds locked at y 0 and the open faces for 0..3 stars at y 100..400
		assertEquals(300, face(slots.get(0)));
		assertEquals(100, face(slots.get(1)));
		for (int i = 2; i < 17; i++) assertEquals(0, face(slots.get(i)));
		// a swipe either way at the single page bounces and comes back (low, where the banner never flies)
		for (String[] swipe : new String[][] {{"200", "480"}, {"700", "420"}}) {
			phone.run("down " + swipe[0] + " 460");
			phone.run("up " + swipe[1] + " 460");
			phone.waitFor(0.3f);
			// Rest x is 85; 0.3 s after a swipe from 200 to 480 the first slot is right of it, and
			// after one from 700 to 420, left of it.
			assertEquals(Math.signum(Float.parseFloat(swipe[1]) - Float.parseFloat(swipe[0])), Math.signum(slots.get(0).E() - 85), 0);
			phone.waitFor(0.5f);
			assertEquals(85, slots.get(0).E(), 0.01);
		}
		// a drag shorter than 1/12 of the screen is no swipe
		phone.run("down 300 460");
		phone.run("up 360 460");
		phone.waitFor(0.3f);
		assertEquals(85, slots.get(0).E(), 0.01);
		// Empties the sound log so the next check sees only the locked tap's sound.
		phone.show();
		tap(slots.get(2));
		assertTrue(phone.show().contains("sound mfx/menu_level_locked.ogg"));
		assertTrue(phone.front() == menu);
		tap(slots.get(17));
		assertTrue(left.toString().contains("intent android.intent.action.VIEW market://details?id=com.example.fullgame"));
		// ... and nothing on a phone with no app for it
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(slots.get(17));
		assertTrue(phone.front() == menu && !menu.isFinishing());
		// An open level: the loading view shows, follow puts BumbleTaxi in front with level 2, and
		// the menu finishes.
		tap(slots.get(1));
		assertEquals(View.VISIBLE, menu.loadingView.getVisibility());
		assertTrue(phone.front() instanceof BumbleTaxi);
		assertEquals("2", BumbleTaxi.currentLevel.levelId);
		assertTrue(menu.isFinishing());
	}

	private int face(d slot) {
		// The y of the slot's texture region picks its face in the levels texture.
		return ((org.anddev.andengine.b.d.c) slot).stubRegion().stubY();
	}

	@Test
	public void gameCompletedViewScrollsAndBackReturnsToTheMainButtons() {
		openMainMenu();
		MainMenu game = menu;
		// After the wait, follow has pushed the new MainMenu and dropped the finished one.
		game.startActivity(new Intent(game, MainMenu.class).putExtra("ShowGameCompletedScreen", true));
		game.finish();
		phone.waitFor(1);
		menu = (MainMenu) phone.front();
		assertTrue(menu != game);
		assertEquals(View.VISIBLE, menu.gameCompletedView.getVisibility());
		// A non-null animation on the content layout is how the scrolling is checked.
		assertNotNull(menu.gameCompletedView.findViewById(R.id.LinearLayoutCONTENT).getAnimation());
		assertFalse(mainButtonsShown());
		phone.run("key BACK");
		assertEquals(View.GONE, menu.gameCompletedView.getVisibility());
		assertTrue(mainButtonsShown());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void musicAndSoundFollowTheSettingsAndLeavingPausesTheMusic() {
		// commit writes the settings before launch, so the menu starts with music and sound off.
		settings().edit().putBoolean("musicActive", false).putBoolean("soundActive", false).commit();
		String screen = openMainMenu();
		assertTrue(screen.contains("music off"));
		tap(one("PlayButton"));
		phone.waitFor(0.5f);
		assertFalse(phone.show().contains("sound "));
		assertEquals(1, tile("SoundToggleButton"));
		assertEquals(1, tile("MusicToggleButton"));
		tap(one("SoundToggleButton"));
		tap(one("MusicToggleButton"));
		tap(one("VibratorToggleButton"));
		screen = phone.show();
		assertTrue(screen.contains("music playing"));
		assertTrue(screen.contains("sound mfx/menu_click.ogg"));
		// The splash was dropped by follow, so index 0 is the menu; pausing its controller stands
		// for leaving the app.
		phone.stack.get(0).pause();
		assertTrue(phone.show().contains("music off"));
		phone.stack.get(0).resume();
		// The music comes back only some time after resume, hence the wait.
		phone.waitFor(0.5f);
		assertTrue(phone.show().contains("music playing"));
		// Turned off right after a resume, before the music has started again, it stays off
		phone.stack.get(0).pause();
		phone.stack.get(0).resume();
		tap(one("MusicToggleButton"));
		phone.waitFor(0.5f);
		assertTrue(phone.show().contains("music off"));
	}
}
