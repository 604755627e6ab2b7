/*
 * Runs the game's main menu as an engine activity with Android views layered over the GL scene.
 * q() sets up an 800×480 landscape camera, r() loads textures, the score font and sounds, and s()
 * builds the scene: a three-layer parallax backdrop, a bee towing a banner, the menu buttons and
 * the overlay views. Screens switch between the main buttons, help, settings, level select and
 * game-completed through show/hide pairs. Each pair calls a(true) or a(false) on sprites and
 * scene.a or scene.b on the same objects. Sound and music flags come from the private
 * "BumbSettings" preferences, read on resume and followed by a change listener until onPause.
 */
package com.lordazo.bumbletaxilite.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordazo.bumbletaxilite.R;
import com.lordazo.bumbletaxilite.adwhirl.AdWhirlLayout;

import java.io.IOException;

import org.anddev.andengine.opengl.a.a_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Implements the preference listener so sound and music follow changes made while resumed; the
 * interface methods a() and p() have empty bodies here.
 */
public class MainMenu extends BaseGameActivity implements SharedPreferences.OnSharedPreferenceChangeListener, com.lordazo.bumbletaxilite.adwhirl.e {

	private org.anddev.andengine.opengl.a.d.b parallaxBackLayer;
	private org.anddev.andengine.opengl.a.d.b parallaxMidLayer;
	private org.anddev.andengine.opengl.a.d.b parallaxFrontLayer;
	private org.anddev.andengine.b.b.a.c frontLayerEntity;
	private a_2 buttonPlayTexture;
	private a_2 titleTexture;
	private org.anddev.andengine.opengl.a.d.b playButtonTextureRegion;
	private org.anddev.andengine.opengl.a.d.b titleTextureRegion;
	private org.anddev.andengine.opengl.a.d.b instructionsTextureRegion;
	private org.anddev.andengine.b.d.c playButton;
	private org.anddev.andengine.b.d.c titleSprite;
	private org.anddev.andengine.b.d.c instructionsSprite;
	private org.anddev.andengine.opengl.a.f menuButtonsTexture;
	private org.anddev.andengine.opengl.a.d.b backButtonTextureRegion;
	private org.anddev.andengine.opengl.a.d.b settingsButtonTextureRegion;
	private org.anddev.andengine.opengl.a.d.b helpButtonTextureRegion;
	private org.anddev.andengine.b.d.c backButton;
	private org.anddev.andengine.b.d.c settingsButton;
	private org.anddev.andengine.b.d.c helpButton;
	// Flying banner starts here
	private a_2 beeTexture;
	private org.anddev.andengine.opengl.a.d.e beeTextureRegion;
	private a_2 bannerTexture;
	private org.anddev.andengine.opengl.a.d.b bannerTextureRegion;
	private org.anddev.andengine.opengl.d.f scoreFont;
	public boolean soundEnabled;
	protected org.anddev.andengine.f.b.a_2 camera;
	protected org.anddev.andengine.b.b.f scene;
	public View loadingView;
	public View helpView;
	public View gameCompletedView;
	public View mainView;
	public org.anddev.andengine.d.a.c clickSound;
	public org.anddev.andengine.d.a.c levelLockedSound;
	public org.anddev.andengine.b.d.b bee;
	public org.anddev.andengine.b.d.c bannerSprite;
	/**
	 * Set from the launching intent in onCreate and read in s(); when true, the title,
	 * instructions and three main buttons start out with a(false).
	 */
	public boolean showGameCompletedScreen = false;
	/**
	 * Assigned only in onResume, so r() and the listener code rely on onResume having run before
	 * them.
	 */
	SharedPreferences preferences;
	private AdWhirlLayout adLayout;
	org.anddev.andengine.d.b.c music;
	private final LevelSelectMenu levelSelectMenu;
	private final SettingsPanel settingsPanel;
	boolean resumed;
	private final org.anddev.andengine.b.b.a.b parallaxBackground;
	/**
	 * Cleared by MenuHandler codes 1 and 2 and by MenuRestoreCallback.
	 */
	public boolean transitioning;
	public boolean beeFacingRight;
	public boolean bobbingUp;
	/**
	 * Limit for the value ParallaxController swings the bee between; picked in s() and picked
	 * again on every edge wrap.
	 */
	public int bobLimit;
	/**
	 * Built in the constructor without a Looper, so its messages are handled on the thread that
	 * constructs the activity, where Android views may be changed.
	 */
	public final MenuHandler menuHandler;

	/**
	 * The level-select menu, settings panel and handler are created up front and are final, but
	 * the panel has no textures or sprites until r() calls setup and s() calls attachToScene.
	 */
	public MainMenu() {
		this.levelSelectMenu = new LevelSelectMenu();
		this.settingsPanel = new SettingsPanel();
		this.resumed = true;
		this.parallaxBackground = new org.anddev.andengine.b.b.a.b(0.0F, 0.0F, 0.0F, 5.0F);
		this.transitioning = false;
		this.beeFacingRight = true;
		this.bobbingUp = true;
		this.bobLimit = 0;
		this.menuHandler = new MenuHandler(this);
	}
	
	/**
	 * Lets SettingsPanel register its textures through the same a_3.i() call that r() uses for the
	 * menu's own textures.
	 */
	public void loadTexture(a_2 t){
		a_3.i().a(t);
	}

	/**
	 * Undoes hideMainButtons: the same five sprites get a(true) and the three buttons go back to
	 * scene.a; the title and instructions sprites are never passed to scene.a or scene.b.
	 */
	final void showMainButtons() {
		this.playButton.a(true);
		this.titleSprite.a(true);
		this.settingsButton.a(true);
		this.helpButton.a(true);
		this.instructionsSprite.a(true);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.playButton);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.settingsButton);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.helpButton);
	}

	final void hideMainButtons() {
		this.playButton.a(false);
		this.titleSprite.a(false);
		this.settingsButton.a(false);
		this.helpButton.a(false);
		this.instructionsSprite.a(false);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.playButton);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.settingsButton);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.helpButton);
	}

	final void hideGameCompleted() {
		// Clearing the endless scroll animation before hiding stops it running on a gone view;
		// this runs on every return to the main buttons, even if the view was never shown.
		this.gameCompletedView.findViewById(R.id.LinearLayoutCONTENT).clearAnimation();
		this.gameCompletedView.setVisibility(View.GONE);
	}

	final void showGameCompleted() {
		this.gameCompletedView.setVisibility(View.VISIBLE);
		View contentView = this.gameCompletedView.findViewById(R.id.LinearLayoutCONTENT);
		// Y runs from one parent height below the content's place (RELATIVE_TO_PARENT 1.0) to one
		// of its own heights above it (RELATIVE_TO_SELF -1.0), so it scrolls up from under the
		// bottom edge; X stays 0.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_SELF, -1.0F);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.RESTART);
		// One pass takes 40 seconds at constant speed and restarts forever until hideGameCompleted
		// clears it.
		anim.setDuration(40000L);
		anim.setInterpolator(new LinearInterpolator());
		contentView.startAnimation(anim);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.playButton);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.settingsButton);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.helpButton);
		// The back button is the only control passed to scene.a while the completed screen shows.
		this.backButton.a(true);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.backButton);
	}

	/**
	 * Shows the help view, then does the same steps as hideMainButtons and enables the back
	 * button; MenuHandler runs this for code 1.
	 */
	final void showHelp() {
		this.helpView.setVisibility(View.VISIBLE);
		this.titleSprite.a(false);
		this.playButton.a(false);
		this.settingsButton.a(false);
		this.helpButton.a(false);
		this.instructionsSprite.a(false);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.playButton);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.settingsButton);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.helpButton);
		this.backButton.a(true);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.backButton);
	}

	final void hideHelp() {
		this.helpView.setVisibility(View.GONE);
	}

	/**
	 * Each panel's show/hide pair also handles the back button: a(true) plus scene.a on show,
	 * a(false) plus scene.b on hide.
	 */
	final void showLevelSelectMenu() {
		this.levelSelectMenu.show();
		this.backButton.a(true);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.backButton);
	}

	final void hideLevelSelectMenu() {
		this.levelSelectMenu.hide();
		this.backButton.a(false);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.backButton);
	}

	final void hideSettingsPanel() {
		this.settingsPanel.hideSettings();
		this.backButton.a(false);
		this.scene.b((org.anddev.andengine.b.b.a_2) this.backButton);
	}

	/**
	 * Loads music_loop.ogg once and keeps it in music; with music already set it does nothing. An
	 * IOException is logged, any other Throwable is logged under "MusicError", and in both cases
	 * music may stay null.
	 */
	private void startMusic() {
		try {
			if (this.music == null)
				try {
					org.anddev.andengine.d.b.a.a("mfx/");
					this.music = org.anddev.andengine.d.b.a.a(a_3.h(), this, "music_loop.ogg");
					this.music.a(true);
					this.music.a(0.0F);
					// The saved musicActive flag (default true) is read again here, so a load
					// started from any caller honours it.
					if (!this.preferences.getBoolean("musicActive", true))
						this.music.g();
					this.music.a(1.0F);
				} catch (IOException e) {
					org.anddev.andengine.c.b_2.c("Error", e);
				}
		} catch (Throwable t) {
			Log.e("MusicError", "Exception in media prep", t);
		}
	}

	@Override
	public void a() {
	}

	protected void showSettingsPanel() {
		this.settingsPanel.showSettings();
		this.backButton.a(true);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.backButton);
	}

	/**
	 * overridePendingTransition(0, 0) drops the window animation on entry. The
	 * ShowGameCompletedScreen extra reads false when missing, and with no extras the field keeps
	 * its initial false.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		overridePendingTransition(0, 0);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			this.showGameCompletedScreen = extras.getBoolean("ShowGameCompletedScreen");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling after h() keeps onPause and the listener off the old instance and lets
		// startMusic load a new one.
		if (this.music != null) {
			this.music.h();
			this.music = null;
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean consumed = false;
		// Menu, D-pad centre and search presses return true without calling super, so they are
		// swallowed.
		if ((pKeyCode == KeyEvent.KEYCODE_MENU) && (pEvent.getAction() == KeyEvent.ACTION_DOWN))
			consumed = true;
		else if ((pKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (pEvent.getAction() == KeyEvent.ACTION_DOWN))
			consumed = true;
		else if ((pKeyCode == KeyEvent.KEYCODE_SEARCH) && (pEvent.getAction() == KeyEvent.ACTION_DOWN))
			consumed = true;
		else if ((pKeyCode == KeyEvent.KEYCODE_BACK) && (pEvent.getAction() == KeyEvent.ACTION_DOWN))
			if (this.playButton.B())
				consumed = super.onKeyDown(pKeyCode, pEvent);
			else {
				// When playButton.B() is false, back closes whatever panel is open and restores
				// the main buttons instead of leaving; this is the MenuHandler code 2 sequence
				// plus making mainView visible. With B() true, the key goes to super.
				hideLevelSelectMenu();
				hideSettingsPanel();
				hideHelp();
				hideGameCompleted();
				showMainButtons();
				this.mainView.setVisibility(View.VISIBLE);
				consumed = true;
			}
		else {
			consumed = super.onKeyDown(pKeyCode, pEvent);
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the listener fires only while resumed; g()
		// is called on music, but the instance is kept for reuse.
		this.preferences.unregisterOnSharedPreferenceChangeListener(this);
		if (this.music != null) {
			this.music.g();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetched again on every resume, and the listener is registered on it anew.
		this.preferences = getSharedPreferences("BumbSettings", Context.MODE_PRIVATE);
		this.preferences.registerOnSharedPreferenceChangeListener(this);
		// soundActive and musicActive default to true when never written, the same defaults
		// SettingsPanel uses.
		this.soundEnabled = this.preferences.getBoolean("soundActive", true);
		this.resumed = true;
		if (this.levelSelectMenu != null)
			this.levelSelectMenu.paused = false;
		if (this.preferences.getBoolean("musicActive", true))
			startMusic();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("soundActive")) {
			// The default here is false, while onResume and SettingsPanel read soundActive with
			// true.
			this.soundEnabled = sharedPreferences.getBoolean(key, false);
		} else if (key.equals("musicActive")) {
			// Follows the new value, so music that a resume has not restarted yet stays in step.
			if (this.music != null)
				if (!sharedPreferences.getBoolean(key, true))
					this.music.g();
				else
					this.music.e();
			else {
				startMusic();
				this.music.e();
			}
		}
	}

	@Override
	public void p() {
	}

	@Override
	public org.anddev.andengine.f.b_2 q() {
		// 800×480 is the coordinate space that s() and SettingsPanel hard-code: 800 for horizontal
		// placement and 480 for vertical.
		this.camera = new org.anddev.andengine.f.b.a_2(0.0F, 0.0F, 800.0F, 480.0F);
		return new org.anddev.andengine.f.b_2(new org.anddev.andengine.f.a.d(true,
				org.anddev.andengine.f.a.a_2.LANDSCAPE, new org.anddev.andengine.f.a.a.d(), this.camera).b(true).a(true));
	}

	@Override
	public void r() {
		org.anddev.andengine.opengl.a.d.c.a("gfx/menu/");
		// The three parallax textures are only locals; after the a_3.i().a call below, nothing
		// else in this class holds them.
		a_2 parallaxBackTexture = new a_2(1024, 512, org.anddev.andengine.opengl.a.e.i);
		a_2 parallaxMidTexture = new a_2(1024, 256, org.anddev.andengine.opengl.a.e.i);
		a_2 parallaxFrontTexture = new a_2(1024, 256, org.anddev.andengine.opengl.a.e.i);
		this.parallaxBackLayer = org.anddev.andengine.opengl.a.d.c.a(parallaxBackTexture, this,
				"parallax_background_layer_back.png", 0, 0);

		this.parallaxMidLayer = org.anddev.andengine.opengl.a.d.c
				.a(parallaxMidTexture, this, "parallax_background_layer_mid.png", 0,
						0);
		this.parallaxFrontLayer = org.anddev.andengine.opengl.a.d.c.a(parallaxFrontTexture, this,
				"parallax_background_layer_front.png", 0, 0);

		this.buttonPlayTexture = new a_2(512, 256,
				org.anddev.andengine.opengl.a.e.b);
		this.playButtonTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.buttonPlayTexture, this,
				"button_play.png", 0, 0);

		this.titleTexture = new a_2(1024, 128, org.anddev.andengine.opengl.a.e.b);
		this.titleTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.titleTexture, this, "title.png", 0,
				0);

		// Unlike the other textures, the four regions here are added without x/y offsets, and the
		// a(new c(2)) call comes after all four are in.
		this.menuButtonsTexture = new org.anddev.andengine.opengl.a.f(512, 256, org.anddev.andengine.opengl.a.e.b);
		this.backButtonTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.menuButtonsTexture, this,
				"button_back.png");
		this.settingsButtonTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.menuButtonsTexture, this,
				"button_settings.png");
		this.helpButtonTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.menuButtonsTexture, this,
				"button_help.png");
		this.instructionsTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.menuButtonsTexture, this,
				"instructions.png");

		try {
			this.menuButtonsTexture.a(new org.anddev.andengine.opengl.a.a.c(2));
		} catch (org.anddev.andengine.opengl.a.a.f e) {
			org.anddev.andengine.c.b_2.a(e);
		}

		this.beeTexture = new a_2(512, 128,
				org.anddev.andengine.opengl.a.e.b);
		this.beeTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.beeTexture, this,
				"flying_banner_bee.png", 0, 0, 4, 1);

		this.bannerTexture = new a_2(256, 256,
				org.anddev.andengine.opengl.a.e.b);
		this.bannerTextureRegion = org.anddev.andengine.opengl.a.d.c.a(this.bannerTexture,
				this, "full_version_banner.png", 0, 0);

		// Eight textures go to a_3.i() in one call; the font texture follows separately once the
		// font is built, and SettingsPanel's three go through loadTexture.
		a_3.i().a(this.menuButtonsTexture,
				this.buttonPlayTexture, this.titleTexture,
				parallaxBackTexture, parallaxMidTexture,
				parallaxFrontTexture, this.beeTexture, this.bannerTexture);

		org.anddev.andengine.opengl.d.b.a("font/");
		a_2 fontTexture = new a_2(256, 256,
				org.anddev.andengine.opengl.a.e.f);

		this.scoreFont = org.anddev.andengine.opengl.d.b.a(fontTexture, this,
				"font_score.dat", 40.0F, true, -1, 2,
				Color.DKGRAY);

		a_3.i()
				.a(fontTexture);

		a_3.j().a(this.scoreFont);

		this.levelSelectMenu.loadTextures(this);
		// setup calls preferences.edit(), so onResume must have set preferences before this runs.
		this.settingsPanel.setup(this, this.preferences);

		org.anddev.andengine.d.a.d.a("mfx/");
		// Both sounds share one try, so an IOException on the click sound leaves levelLockedSound
		// null as well.
		try {
			this.clickSound = org.anddev.andengine.d.a.d.a(a_3.g(), this,
					"menu_click.ogg");
			this.levelLockedSound = org.anddev.andengine.d.a.d.a(a_3.g(), this,
					"menu_level_locked.ogg");
			this.levelLockedSound.a(0.4F);
		} catch (final IOException e) {
			org.anddev.andengine.c.b_2.c("Error", e);
		}
	}

	@Override
	public org.anddev.andengine.b.b.f s() {
		LayoutInflater vi = getLayoutInflater();

		// Android overlays are built first; loadingView and helpView start gone and are shown
		// later by MenuHandler code 0 and by showHelp.
		this.loadingView = vi.inflate(R.layout.loading, null);
		this.loadingView.setVisibility(View.GONE);
		this.helpView = vi.inflate(R.layout.help, null);
		this.helpView.setVisibility(View.GONE);

		this.adLayout = new AdWhirlLayout(this,
				"YOUR_ADWHIRL_SDK_KEY");
		this.adLayout.a(this);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The ad is 320×52 scaled by screen density; for example, a density of 1.5 gives 480×78
		// pixels.
		float density = getResources().getDisplayMetrics().density;
		this.adLayout.a(this);
		this.adLayout.a((int) (320.0F * density));
		this.adLayout.b((int) (52.0F * density));

		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.mainView = vi.inflate(R.layout.main, null);
		LinearLayout layout = this.mainView.findViewById(R.id.main_adds);
		layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		layout.setVerticalGravity(Gravity.BOTTOM);
		layout.addView(this.adLayout, adParams);
		// mainView, helpView, loadingView and gameCompletedView are added to the content frame in
		// that order, so each later view draws over the earlier ones.
		addContentView(this.mainView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		this.gameCompletedView = vi.inflate(R.layout.game_completed, null);
		this.gameCompletedView.setVisibility(View.GONE);
		this.gameCompletedView.findViewById(R.id.ScrollViewCONTENT).setOnTouchListener(new NoOpTouchListener(this));

		addContentView(this.helpView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addContentView(this.loadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addContentView(this.gameCompletedView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

		this.scene = new ScreenFadeWatcher(this, 1);

		// The back and front layers sit at y = 480 minus their region's c(), tying them to the
		// camera height from q(); the mid layer is fixed at y 50.
		this.parallaxBackground.a(new org.anddev.andengine.b.b.a.c(0.0F, new GlStateSprite(
				this, 0.0F, 480 - this.parallaxBackLayer.c(),
				this.parallaxBackLayer)));
		this.parallaxBackground.a(new org.anddev.andengine.b.b.a.c(-5.0F,
				new org.anddev.andengine.b.d.c(0.0F, 50.0F, this.parallaxMidLayer)));
		this.frontLayerEntity = new org.anddev.andengine.b.b.a.c(-2.0F, new org.anddev.andengine.b.d.c(
				0.0F, 480 - this.parallaxFrontLayer.c(),
				this.parallaxFrontLayer));
		this.parallaxBackground.a(this.frontLayerEntity);
		this.scene.a(this.parallaxBackground);
		this.scene.p();
		
		
		bee = new org.anddev.andengine.b.d.b(0.0F, 0.0F, this.beeTextureRegion);

		this.bee.d(10);
		this.bee.a(40L);

		this.bannerSprite = new RateButton(this, 0.0F, 0.0F,
				this.bannerTextureRegion);
		this.bannerSprite.d(5);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.bannerSprite);

		// The parity of uptimeMillis picks the start side. Even starts at x 800 with j(-120) and
		// beeFacingRight true; odd starts at x -128 with j(120) and the flag false. Both starts
		// lie inside the -208 to 892 range that ParallaxController wraps at.
		if (SystemClock.uptimeMillis() % 2L == 0L) {
			this.bee.b_().a(false);
			this.beeFacingRight = true;
			this.bee.j(-120.0F);
			this.bee.e(800.0F,
					org.anddev.andengine.c.d.a(-64, 128));
			this.bobLimit = org.anddev.andengine.c.d.a(
					80,
					200);
		} else {
			this.bee.b_().a(true);
			this.beeFacingRight = false;
			this.bee.j(120.0F);
			this.bee.e(-128.0F,
					org.anddev.andengine.c.d.a(-64, 128));
			this.bobLimit = org.anddev.andengine.c.d
					.a(80, 200);
		}

		// The (-64, +60) offset from the bee must match the one ParallaxController applies every
		// update, or the banner jumps on the first frame.
		this.bannerSprite.e(
				this.bee.E() - 64.0F, this.bee.F() + 60.0F);

		this.scene.l().a(this.bannerSprite);
		this.scene.l().a(this.bee);

		this.scene.l().c();
		// Registered only after bee, bannerSprite and bobLimit are set, since its first call reads
		// all three.
		this.scene.a(new ParallaxController(this));
		
		// x = (800 - region b()) / 2; for example, a b() of 300 gives 250. The title sprite uses
		// the same form.
		playButton = new LevelSelectButton(this, (800 - this.playButtonTextureRegion.b()) / 2, 140.0F, this.playButtonTextureRegion);
		
		this.scene.l().a(this.playButton);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.playButton);
		// y = 480 - c() - 5; for example, a c() of 64 gives 411. The help button below uses the
		// same formula.
		this.settingsButton = new PlayButton(this, 10.0F, 480 - this.settingsButtonTextureRegion.c() - 5,
				this.settingsButtonTextureRegion);

		this.scene.l().a(this.settingsButton);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.settingsButton);

		this.helpButton = new AboutButton(this, 670.0F, 480 - this.settingsButtonTextureRegion.c() - 5,
				this.helpButtonTextureRegion);
		this.scene.l().a(this.helpButton);
		this.scene.a((org.anddev.andengine.b.b.a_2) this.helpButton);

		this.titleSprite = new org.anddev.andengine.b.d.c(
				(800 - this.titleTextureRegion.b()) / 2, 10.0F, this.titleTextureRegion);
		this.scene.l().a(this.titleSprite);

		this.instructionsSprite = new org.anddev.andengine.b.d.c(
				585.0F, 320.0F, this.instructionsTextureRegion);
		this.scene.l().a(this.instructionsSprite);

		// The steps chain from -25 to -35, then 1 to 1.2 and back to 1, then -35 to -25, so the
		// sequence ends on the values it started from.
		org.anddev.andengine.b.c.a.d rotate = new org.anddev.andengine.b.c.a.d(new org.anddev.andengine.b.c.a.b(
				new org.anddev.andengine.b.c.a.l(2.0F, -25.0F, -35.0F),
				new org.anddev.andengine.b.c.a.g(0.2F, 1.0F, 1.2F),
				new org.anddev.andengine.b.c.a.g(0.2F, 1.2F, 1.0F),
				new org.anddev.andengine.b.c.a.l(2.0F, -35.0F, -25.0F)));

		this.instructionsSprite.a(rotate);

		// The back button starts with a(false) and, unlike the three main buttons, is not passed
		// to scene.a here; the show methods do that when a panel opens.
		this.backButton = new OptionsButton(this, 10.0F, 480 - this.backButtonTextureRegion.c() - 5,
				this.backButtonTextureRegion);

		this.scene.l().a(this.backButton);
		this.backButton.a(false);
		// These need the scene and scoreFont built above; until they run, hideSettingsPanel and
		// the level-select methods have no sprites to work on.
		this.levelSelectMenu.buildLevelButtons(this.scene, this.scoreFont);
		this.settingsPanel.attachToScene(this.scene, this.scoreFont);
		this.scene.a(this.levelSelectMenu);

		if (this.showGameCompletedScreen) {
			// Only the sprites are switched off here; the completed view itself appears through
			// showGameCompleted, which MenuHandler runs for code 3.
			this.titleSprite.a(false);
			this.playButton.a(false);
			this.settingsButton.a(false);
			this.helpButton.a(false);
			this.instructionsSprite.a(false);
		}

		return this.scene;
	}
}
