/*
 * Runs one level of a physics game inside an AndEngine activity. onCreate sets currentLevel and
 * the per-group tables, q() makes the 800x480 camera, r() loads every texture and font and builds
 * the end-of-level overlay with that camera, and s() builds the scene, physics world and level
 * objects from the level image and its tiled map, so these must run in that order. Touch, keys and
 * tilt steer the cab. updateGame advances the spawner, drop-zone and score managers each frame,
 * and the contact handlers decide crashes, landings, kills and refuels. The flags levelCompleted,
 * inMenu, paused and levelEnded gate all of this, and loadLevel tears everything down and calls
 * s() again for the next level.
 */
package com.lordazo.bumbletaxilite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lordazo.bumbletaxilite.adwhirl.e;
import com.lordazo.bumbletaxilite.level.LevelProgress;
import com.lordazo.bumbletaxilite.menu.MainMenu;
import com.lordazo.bumbletaxilite.npc.Bee;
import com.lordazo.bumbletaxilite.npc.BodySprite;
import com.lordazo.bumbletaxilite.npc.Cab;
import com.lordazo.bumbletaxilite.npc.Customer;
import com.lordazo.bumbletaxilite.npc.DestinationPoint;
import com.lordazo.bumbletaxilite.npc.Flyer;
import com.lordazo.bumbletaxilite.npc.Marker;
import com.lordazo.bumbletaxilite.npc.SoundManager;
import com.lordazo.bumbletaxilite.npc.Water;
import com.lordazo.bumbletaxilite.physics.ChaseManager;
import com.lordazo.bumbletaxilite.physics.GameScene;
import com.lordazo.bumbletaxilite.physics.SpawnManager;
import com.lordazo.bumbletaxilite.physics.TaxiPhysicsWorld;
import com.lordazo.bumbletaxilite.menu2.HelpScene;
import com.lordazo.bumbletaxilite.menu2.MenuScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.anddev.andengine.b.b.d;
import org.anddev.andengine.g.a.a.c;
import org.anddev.andengine.sensor.a.a;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class BumbleTaxi extends BaseGameActivity implements e,
		org.anddev.andengine.b.b.b.b_2, d, a {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final FixtureDef groundFixture = c.a(1.0f, 0.3f, 0.0f,
			false, (short) 1, (short) 11, (short) 0);

	/**
	 * bodyFixture differs from groundFixture only in its second and third arguments; sensorFixture
	 * and wallFixture are the only two of the five that pass true as the fourth argument.
	 */
	public static final FixtureDef bodyFixture = c.a(1.0f, 0.2f, 1.0f,
			false, (short) 1, (short) 11, (short) 0);

	public static final FixtureDef wingFixture = c.a(1.0f, 0.2f, 1.0f,
			false, (short) 2, (short) 5, (short) 0);

	public static final FixtureDef sensorFixture = c.a(1.0f, 0.4f, 1.0f, true,
			(short) 4, (short) 10, (short) 0);

	public static final FixtureDef wallFixture = c.a(1.0f, 0.4f, 1.0f, true,
			(short) 8, (short) 5, (short) 0);
	
	
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	static LevelProgress currentLevel = null;	//The current level
	static int levelCount = 17;
	public org.anddev.andengine.b.b.f scene;					//The scene (world)
	public GameScene scoreManager; //Handles the scoring for each level
	public SoundManager sfxManager;		//Loads and plays the sound effects
	protected org.anddev.andengine.b.b.b.a_2 pauseMenu;			//Pause-Overlay scene
	protected org.anddev.andengine.b.b.f overlayScene;			//OVERALL - Overlay scene
	/**
	 * Replaced with a new one-second timer at each level end; the pause menu's restart item
	 * unregisters whichever one is current from the scene.
	 */
	org.anddev.andengine.f.c.b.b delayHandler;						//For delayed callbacks
	public Cab player;					//The player object
	public org.anddev.andengine.b.f.a darkOverlay;		//Dark overlay over the level
	public org.anddev.andengine.b.f.a fadeOverlay;			//Dark overlay of the level end screen
	public org.anddev.andengine.b.f.a hudLeftPanel, hudCenterPanel, hudRightPanel;	//HUD panels: GameScene attaches and hides them
	public SpawnManager enemySpawner;	//Handles enemy objects
	public TaxiPhysicsWorld physicsWorld;	//The physics engine
	public ChaseManager dropZoneManager;	//Handles drop zones and customers
	public HelpScene helpScene;		//The help pages shown before play
	/**
	 * Set from maxSpeedTable by level group and compared in isHardImpact with a weighted square of
	 * the cab's velocity, not with the speed itself.
	 */
	public int maxImpactSpeed;
	/**
	 * Taken from gravityTable and dampingTable with the same group index as maxImpactSpeed, both
	 * in onCreate and in loadLevel.
	 */
	public float gravityFactor;
	public float dampingFactor;
	private org.anddev.andengine.opengl.a.d.b highscoreTexture;
	private org.anddev.andengine.opengl.a.d.b travelscoreTexture;
	org.anddev.andengine.b.e.a multiplierLabel;
	org.anddev.andengine.b.e.a highscoreLabel;
	org.anddev.andengine.b.d.e finishedStar1;
	org.anddev.andengine.b.d.e finishedStar2;
	org.anddev.andengine.b.d.e finishedStar3;
	org.anddev.andengine.b.d.e hudStar1;
	org.anddev.andengine.b.d.e hudStar2;
	org.anddev.andengine.b.d.e hudStar3;
	org.anddev.andengine.b.d.c highscoreSprite;
	org.anddev.andengine.b.d.c travelscoreSprite;
	org.anddev.andengine.b.d.c replayButton;
	org.anddev.andengine.b.d.c mainMenuButton;
	org.anddev.andengine.b.d.c nextButton;
	org.anddev.andengine.b.d.c failedSprite;
	org.anddev.andengine.b.d.c newHighscoreSprite;
	org.anddev.andengine.b.d.b honeySplashSprite;
	private org.anddev.andengine.f.b.a_2 camera;
	org.anddev.andengine.d.b.c musicPlayer;
	private org.anddev.andengine.f.c.a_2 updateHandler;					//Handles the ingame updates
	private org.anddev.andengine.b.b.a.e levelBackground;			//The background (png) for the current level
	private org.anddev.andengine.b.a.a.a.b tiledMap;				//The tmx loaded for the current level
	private org.anddev.andengine.opengl.a.d.b boomTexture;
	private org.anddev.andengine.opengl.a.d.b alertIconTexture;
	private org.anddev.andengine.opengl.a.d.b newHighscoreTexture;
	private org.anddev.andengine.opengl.a.d.b failedTexture;
	private org.anddev.andengine.opengl.a.d.b replayTexture;
	private org.anddev.andengine.opengl.a.d.b mainMenuTexture;
	private org.anddev.andengine.opengl.a.d.b nextTexture;
	private org.anddev.andengine.opengl.a.d.b growIconTexture;
	private org.anddev.andengine.opengl.a.d.e starsTexture;
	private org.anddev.andengine.opengl.a.d.e beeTexture;
	private org.anddev.andengine.opengl.a.d.e wormTexture;
	private org.anddev.andengine.opengl.a.d.e fatWormTexture;
	private org.anddev.andengine.opengl.a.d.e oldWormTexture;
	private org.anddev.andengine.opengl.a.d.e honeySplashTexture;
	private org.anddev.andengine.opengl.a.d.e honeyPowerupTexture;
	private org.anddev.andengine.opengl.a.d.e doorTexture;
	private org.anddev.andengine.opengl.a.d.e destinationTexture;
	private org.anddev.andengine.opengl.a.d.e hornetFlyingTexture;
	private org.anddev.andengine.opengl.a.d.e hornetWalkingTexture;
	private org.anddev.andengine.opengl.a.a_2 levelTextureAtlas;
	private org.anddev.andengine.b.e.b levelFailedLabel;
	private org.anddev.andengine.b.e.b levelClearedLabel;
	org.anddev.andengine.b.e.a scoreLabel;
	org.anddev.andengine.b.e.a bonusLabel;
	org.anddev.andengine.b.e.a levelNameLabel;
	org.anddev.andengine.b.e.a finalScoreLabel;
	View loadingView;
	/**
	 * x of the last touch-down, or of the last honey drop during a drag; drag distance is measured
	 * from here.
	 */
	private float touchDownX;
	private float dragDistance;
	/**
	 * Pixel length of a rightward drag that fires one honey drop; set in onCreate from 40
	 * density-independent pixels.
	 */
	private int swipeThreshold;
	public org.anddev.andengine.opengl.a.d.b pausedTexture;
	public org.anddev.andengine.opengl.a.d.b pausedResumeTexture;
	public org.anddev.andengine.opengl.a.d.b pausedExitTexture;
	public org.anddev.andengine.opengl.a.d.b pausedReplayTexture;
	public org.anddev.andengine.opengl.a.d.b honeyDropTexture;
	public org.anddev.andengine.opengl.a.d.b arrowTexture;
	public org.anddev.andengine.opengl.a.d.b yummiTexture;
	public org.anddev.andengine.opengl.a.d.b splatTexture;
	public org.anddev.andengine.opengl.a.d.b blobTexture;
	public org.anddev.andengine.opengl.a.d.b gogoTexture;
	public org.anddev.andengine.opengl.a.d.e honeyMeterTexture;
	public org.anddev.andengine.opengl.a.d.e wavesTexture;
	SharedPreferences prefs;
	public org.anddev.andengine.opengl.d.f scoreFont;
	public org.anddev.andengine.opengl.d.f scoreFontLarge;
	public org.anddev.andengine.b.d.e destinationSprite;
	public org.anddev.andengine.b.d.c alertIconSprite;
	public org.anddev.andengine.b.d.c growIconSprite;
	boolean started = true;
	boolean resumed = true;
	public boolean inMenu = true;
	public float elapsedTime = 0;					//Time since level started
	/**
	 * Passed to the second of the two chained modifiers that handleGroundImpact builds for each
	 * landing or hit from below.
	 */
	private org.anddev.andengine.b.c.a.i onPlayerHit = new ResetListener(this);
	/**
	 * Set by showLevelMenu; updateGame then calls loadLevel on the first frame in which paused is
	 * false, and clears this flag again.
	 */
	private boolean levelEnded = false;
	/**
	 * Starts true, so updateGame does nothing until it is cleared.
	 */
	public boolean paused = true;
	public boolean levelCompleted = false;	//true -> Trophy label, replay dialog etc is displayed
	private org.anddev.andengine.b.a.a.a.r backgroundLayer = null;
	private org.anddev.andengine.b.a.a.a.r foregroundLayer = null;
	boolean gameCompleted = false;
	public boolean vibratorActive = true;	//Vibration enabled in the settings
	public boolean musicActive = true;
	public boolean soundEnabled = true;
	/**
	 * Indexed by currentLevel.id / 10 with integer division, so ids 0 to 9 use the first entry and
	 * id 23 uses 65. The three tables have six entries each, which covers ids below 60.
	 */
	private final int[] maxSpeedTable = {150, 120, 65, 55, 50, 45};	//Maximum impact speed per level group
	private final float[] gravityTable = {0.00015f, 0.00015f, 0.00025f, 0.00025f, 0.00025f, 0.00025f};
	private final float[] dampingTable = {0.0008f, 0.0001f, 0.0015f, 0.0015f, 0.0015f, 0.0015f};
	private final org.anddev.andengine.b.a.a.a.a_2 tmxLoadListener = new EmptyContactListener(this);
	/**
	 * loadLevel sends it an empty Message before it tears down the current level.
	 */
	final VisibilityHandler handler = new VisibilityHandler(this);
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void a() {}

	@Override
	public void a(org.anddev.andengine.sensor.a.b sensorEvent) {
		// Tilt is forwarded only while scene.o() is false, the same test onKeyDown makes before it
		// reads scene.e() as an open pause menu or help page, so tilting has no effect while one
		// of those is shown; a_3.a() must also be true.
		if (a_3.a() && scene!=null && !(scene.o()))
			physicsWorld.onAccelerometerChanged(sensorEvent);
	}

	/**
	 * Pause menu actions: 0 resumes physics, scene and timer; 1 leaves for the main menu without a
	 * transition; 2 restarts the level and opens a help page.
	 */
	@Override
	public boolean a(org.anddev.andengine.b.b.b.a_2 pScene, org.anddev.andengine.b.b.b.b.a pMenuItem, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The item's c() value selects the action; any other value returns false, so the event is
		// not consumed.
		switch(pMenuItem.c()) {
			case 0:
				sfxManager.playMenuClick();
				physicsWorld.setPaused(false);
				// scene.b() is the call that the menu and back keys also use to close the pause
				// menu.
				scene.b();
				scoreManager.show();
				return true;
			case 1:
				sfxManager.playMenuClick();
				// Leaving finishes this activity, so its onDestroy releases the music player.
				startActivity(new Intent(this, MainMenu.class));
				finish();
				overridePendingTransition(0, 0);
				return true;
			case 2:
				sfxManager.playMenuClick();
				// The dark overlay is shown and the delay handler removed before the help page
				// opens, so a pending end-of-level callback cannot fire during the restart.
				darkOverlay.a(true);
				restartLevel();
				scene.b(delayHandler);
				// The help scene is opened as the child scene; while it is shown, the back key
				// calls helpScene.resetScene instead of opening the pause menu.
				scene.a((org.anddev.andengine.b.b.f) helpScene);
				helpScene.showRandomPage();
				return true;
			default:
				return false;
		}
	}

	/**
	 * Touch down starts thrust and touch up stops it. A rightward drag longer than swipeThreshold
	 * shoots once and moves the origin to the finger. Leftward drags give negative distances and
	 * never shoot. All touch is ignored after completion or before the cab exists.
	 */
	@Override
	public boolean a(org.anddev.andengine.b.b.f pScene, org.anddev.andengine.e.a.a_2 pSceneTouchEvent) {
		if(!(levelCompleted) && physicsWorld!=null && player!=null) {		
			// Each branch also requires player.controllable; when it is false the event falls
			// through to return false and thrusting keeps its last value.
			if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN && player.controllable) {
					touchDownX = pSceneTouchEvent.c();
					physicsWorld.thrusting = true;
					return true;
			}
			
			else if(pSceneTouchEvent.e() == MotionEvent.ACTION_UP && player.controllable) {
					physicsWorld.thrusting = false;
					return true;					
			}
			
			else if(pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE && player.controllable) {
				// Example with swipeThreshold 60: a touch down at x=100 and a move to 170 give 70,
				// so one drop fires and the origin becomes 170. A further move to 200 gives only
				// 30, and nothing fires until the finger passes 230.
				dragDistance = (pSceneTouchEvent.c()-touchDownX);
				if(dragDistance>swipeThreshold) {
					player.dropHoney();
					touchDownX = pSceneTouchEvent.c();
					dragDistance = 0;
				}
				
				return true;
			}						
			return false;		
		}
	
		else return false;
	}

	@Override
	public void f() {
		// Opens the pause menu only when no child scene is shown, so repeated calls do not stack
		// menus. Thrust is cleared first so the cab does not keep thrusting after a resume without
		// a fresh touch.
		if(!scene.o()) {
			physicsWorld.thrusting = false;
			physicsWorld.setPaused(true);
			scene.a(pauseMenu, false, true,true);
			scoreManager.hide();
		}	
	}
	
	/**
	 * Advances to the next level and rebuilds everything. Physics is paused, currentLevel is
	 * replaced by the level that unlockNextLevel returns, and the group tables are read again for
	 * the new id. The old level image and each tileset texture of the old map are unloaded and the
	 * new image is loaded. The scene and physics world are then dismantled, and s() builds them
	 * anew.
	 */
	public void loadLevel() {
		a_3.c();
		physicsWorld.setPaused(true);
		handler.sendMessage(
				Message.obtain());
	
		
		currentLevel = currentLevel.unlockNextLevel(this);
		final int index = (int) (currentLevel.id / 10);
		maxImpactSpeed = maxSpeedTable[index];
		gravityFactor = gravityTable[index];
		dampingFactor = dampingTable[index];
				
			//Die aktuellen Texturen entladen,
			//danach neue setzen
			a_3.i().b(levelTextureAtlas);
			
			// The old tiledMap is read here, before s() overwrites the field with the new level's
			// map, so its tileset textures are unloaded while they can still be reached.
			final ArrayList<org.anddev.andengine.b.a.a.a.h> set = tiledMap.d();
			for(int i = 0; i < set.size(); ++i)
				a_3.i().b(set.get(i).b());
			
			// Same 1024x512 atlas as in r(); the path is levels/level plus levelId plus .png, so
			// levelId 7 gives levels/level7.png.
			levelTextureAtlas = new org.anddev.andengine.opengl.a.a_2(1024, 512,
					org.anddev.andengine.opengl.a.e.i);
			levelBackground = new org.anddev.andengine.b.b.a.e(new BackgroundSprite(this, 0, 0, org.anddev.andengine.opengl.a.d.c
					.a(levelTextureAtlas, this, "levels/level"
							+ currentLevel.levelId + ".png", 0, 0)));
						
			a_3.i().a(levelTextureAtlas);
						
			scene.m();
			scene.n();
			scene.b();
			
			
			for(int i = 0; i<a_3.d().i(); ++i)
				a_3.d().a(i).b();
			
			a_3.d().k();
			
			// The old world is dismantled and the field cleared; s(), called below, assigns a new
			// TaxiPhysicsWorld.
			physicsWorld.a();
			physicsWorld.b();
			physicsWorld = null;
			
			a_3.k();
			a_3.a(((org.anddev.andengine.b.b.f) null));
			// s() builds the next level's scene here; it also recreates scoreManager, the spawner,
			// the drop-zone manager and, from the map's Player object, the cab.
			a_3.a(this.s());
			a_3.b();	
	}
	
	/**
	 * Loads scenes/<levelId>.tmx and fills layerDictionary by layer name. A load exception is
	 * swallowed, and null is returned in that case. s() calls tiledMap.f() on the result, so a
	 * missing map fails there.
	 */
	private org.anddev.andengine.b.a.a.a.b loadTiledLevel(org.anddev.andengine.b.a.a.a.a_2 listener, Dictionary<String, org.anddev.andengine.b.a.a.a.r> layerDictionary) {
		org.anddev.andengine.b.a.a.a.e loader = new org.anddev.andengine.b.a.a.a.e(this, a_3.i(), org.anddev.andengine.opengl.a.e.b,
				new EmptyContactListenerAlt(this));
		org.anddev.andengine.b.a.a.a.b tiledMap = null;

		try {
			// For levelId 12 this loads scenes/12.tmx; a load failure leaves tiledMap null.
			tiledMap = loader.a(this, "scenes/"
					+ currentLevel.levelId + ".tmx");
		} catch (org.anddev.andengine.b.a.a.a.a.a.a e) {
			
		} 

		if (tiledMap != null) {

			final ArrayList<org.anddev.andengine.b.a.a.a.r> layers = tiledMap.e();
			// Layers are keyed by their a() name, so when two layers share a name the later one
			// replaces the earlier in the dictionary; s() looks up Foreground and Background.
			for (int i = 0; i < layers.size(); ++i)
				layerDictionary.put(layers.get(i).a(), layers.get(i));

			return tiledMap;
		}

		else
			return null;
	}
	
	void updateGame(float pSecondsElapsed) {
		// Game logic runs only while none of the four flags is set. elapsedTime adds up the frame
		// deltas, and each manager receives the total time since the level began, not the delta.
		if (!(levelCompleted) && !(inMenu) && !(paused)
				&& !(levelEnded)) {
			elapsedTime += pSecondsElapsed;
			enemySpawner.update(elapsedTime);
			dropZoneManager.update(elapsedTime);
			scoreManager.update(elapsedTime);
			player.clearDrops();

			// Winning is tested before fuel, so a frame that reaches winAfter deliveries with fuel
			// below zero completes the level. onLevelCompleted sets levelCompleted, which stops
			// this branch from running again.
			if (scoreManager.deliveredCount >= enemySpawner.winAfter)
				onLevelCompleted();
			else if (player.fuel < 0) 
				player.explode(null);

		} else if (levelEnded && !paused) {
			// levelEnded is cleared and paused set before loadLevel, so the frames that follow do
			// not start a second reload.
			levelEnded = false;
			paused = true;
			loadLevel();
		}
	}

	private void handleGroundImpact(Contact contact) {
		// A normal whose y is below -0.5 is handled as a landing (flying is cleared), and one
		// above 0.5 as a hit from below. Normals with y between -0.5 and 0.5, such as side
		// contacts, change nothing here.
		if (contact.getWorldManifold().getNormal().y < -0.5f) {
			player.flying = false;

			// While thrust is held the cab's state is left alone; otherwise updateState runs on
			// touchdown.
			if (!(physicsWorld.thrusting))
				player.updateState();

			// Landings at speed 3 or less are silent. Faster ones while the cab is alive play the
			// collision sound and run the two-step modifier sequence on the cab.
			if (!(player.dead)
					&& Math.abs(player.body.getLinearVelocity().len()) > 3) {
				if (vibratorActive)
					a_3.b((long) (10 * player.body
							.getLinearVelocity().len()));

				sfxManager.playBeeCollision();

				final org.anddev.andengine.c.a.i impact = new org.anddev.andengine.c.a.i(new org.anddev.andengine.b.c.a.h(0.1f, 1,
						1, 1, 0.7f, 32, 64), new org.anddev.andengine.b.c.a.h(0.1f, 1, 1,
						0.7f, 1, 32, 64, onPlayerHit));

				player.a(impact);
			}
		} else if (contact.getWorldManifold().getNormal().y > 0.5f) {
			// Hits from below use a lower threshold of 2 and skip the dead check and a_3.b. Their
			// modifiers use 0.8 and 0 where landings use 0.7 and 64.
			if (Math.abs(player.body.getLinearVelocity().len()) > 2) {
				sfxManager.playBeeCollision();

				final org.anddev.andengine.c.a.i impact = new org.anddev.andengine.c.a.i(new org.anddev.andengine.b.c.a.h(0.1f, 1,
						1, 1, 0.8f, 32, 0), new org.anddev.andengine.b.c.a.h(0.1f, 1, 1,
						0.8f, 1, 32, 0, onPlayerHit));

				player.a(impact);
			}
		}
	}
	
	final void onBeginContact(Contact contact, Fixture fixtureA, Fixture fixtureB) {
		// fixtureA's body must carry a Marker as user data, or the cast fails; nothing happens
		// unless that marker is occupied.
		if (((Marker) fixtureA.getBody().getUserData()).occupied) {
			// getClass() == matches the exact class only, so a subclass of Bee or Flyer would fall
			// through to the plain drop-hit sound.
			if (fixtureB.getBody().getUserData().getClass() == Bee.class) {
				player.showRingAt(((Bee) fixtureB.getBody()
						.getUserData()).E(), (((Bee) fixtureB.getBody()
						.getUserData()).F()));

				sfxManager.playHoneyOpponentHit();
				((Bee) fixtureB.getBody().getUserData())
						.die();
			} else if (fixtureB.getBody().getUserData().getClass() == Flyer.class) {
				sfxManager.playHoneyOpponentHit();
				player.showRingAt(((Flyer) fixtureB.getBody()
						.getUserData()).E(), (((Flyer) fixtureB.getBody()
						.getUserData()).F()));

				((Flyer) fixtureB.getBody().getUserData())
						.die();
			} else
				sfxManager.playHoneyDropHit();
			
			// The splash is placed 16 left of the marker's E() coordinate, at its F() coordinate,
			// then shown and started with an OverlayCallback.
			honeySplashSprite.e(((Marker) fixtureA
					.getBody().getUserData()).E() - 16, ((Marker) fixtureA
					.getBody().getUserData()).F());
			honeySplashSprite.a(true);
			honeySplashSprite.b(false);

			// The marker is reset right after the splash starts, so the same occupied marker
			// cannot trigger a second hit on a later contact.
			honeySplashSprite.a(50L,
					false, new OverlayCallback(this));			
			((Marker) fixtureA.getBody().getUserData()).reset();
		}
	}
	
	/**
	 * Returns true when the cab hits hard enough to explode. speed is vy² + 0.5·vx², with no
	 * square root, compared directly with maxImpactSpeed: at vy 8 and vx 6 it is 64 + 18 = 82,
	 * hard against the group limit 65 but not against 150. Landings and hits from below use this
	 * test alone; side contacts also need a steep approach.
	 */
	private boolean isHardImpact(Contact contact, Fixture fixtureB) {
		final double speed = Math.abs((player.body
				.getLinearVelocity().y * player.body
				.getLinearVelocity().y * 1.0) + (player.body
				.getLinearVelocity().x * player.body
				.getLinearVelocity().x * 0.5));

		// A side contact is one where the normal's x is beyond ±0.5.
		if (contact.getWorldManifold().getNormal().x < -0.5f
				|| contact.getWorldManifold().getNormal().x > 0.5f) {
			// The velocity of the body passed in as fixtureB is normalised and reversed. A body at
			// rest stays a zero vector under libGDX nor(), which gives a dot product of 0 and an
			// angle near 1.57, so it does not count as hard.
			final Vector2 incomingLinearVelocity = fixtureB.getBody()
					.getLinearVelocity().nor().scl(-1);
			
			final double incomingImpact = incomingLinearVelocity.x
					* contact.getWorldManifold().getNormal().x
					+ incomingLinearVelocity.y
					* contact.getWorldManifold().getNormal().y;

			// Math.acos returns an angle from 0 to pi. Only approaches within 0.96 radians (about
			// 55 degrees) of the normal, excluding exactly 0, go on to the speed test, so glancing
			// side hits never explode the cab.
			final double angle = Math.acos(incomingImpact);

			if (((angle < 0.96) && (angle > 0))
					|| ((angle > -0.96) && (angle < 0))) {

				if (speed > maxImpactSpeed) 
					return true;
			}
		} else {

			if (speed > maxImpactSpeed)
				return true;
		}

		return false;
	}
	
	/**
	 * Routes a contact by the user data of fixtureB's body, which must be non-null. The Integer
	 * tags 1 and 2 come from the platform bodies built in s(), and both get the same crash-or-land
	 * treatment, with fixtureA passed to isHardImpact.
	 */
	final void onContactEvent(Contact contact, Fixture fixtureA,
			Fixture fixtureB) {
		if (fixtureB.getBody().getUserData().equals(1)) {
			if (isHardImpact(contact, fixtureA)) 
				player.explode(null);

			else 
				handleGroundImpact(contact);
		} else if (fixtureB.getBody().getUserData().equals(2)) {
			if (isHardImpact(contact, fixtureA)) 
				player.explode(null);

			else 
				handleGroundImpact(contact);
		} else if (fixtureB.getBody().getUserData().getClass() == Bee.class) {
			// Touching a live bee, or a flyer that is not dying, explodes the cab with a push of
			// twice the enemy's x velocity and -10 in y, against gravity. Water drowns the cab
			// whatever its state.
			if (!(((Bee) fixtureB.getBody().getUserData()).dead))
				player.explode(new Vector2(
						fixtureB.getBody().getLinearVelocity().x * 2, -10));
		} else if (fixtureB.getBody().getUserData().getClass() == Flyer.class) {
			if (!(((Flyer) fixtureB.getBody().getUserData()).isDying()))
				player.explode(new Vector2(
						fixtureB.getBody().getLinearVelocity().x * 2, -10));
		} else if (fixtureB.getBody().getUserData().getClass() == Water.class)
			player.drown(new Vector2(0, -0.01f));
		else if (fixtureB.getBody().getUserData().getClass() == BodySprite.class)
			if (!(player.dead)) {
				// Eating a body sprite plays a sound and adds 1 fuel; a dead cab gets neither.
				sfxManager.playBeeEat();
				player.refuel(1);
				// Box2D may not deactivate a body while it steps, so the freeze runs on the next update.
				a((Runnable) ((BodySprite) fixtureB.getBody()
						.getUserData())::freeze);
			}
	}
	
	/**
	 * Returns each end-screen and HUD item to the state that createOverlay leaves it in, hides
	 * both result labels, calls N() on the new-highscore sprite and removes the three buttons from
	 * overlayScene with b(). Both showLevelMenu and restartLevel use it.
	 */
	private void resetLevelObjects() {
		finishedStar3.e(0);
		finishedStar2.e(0);
		finishedStar1.e(0);
		levelNameLabel.e(0);
		scoreLabel.e(0);
		bonusLabel.e(0);
		hudStar3.e(0);
		hudStar2.e(0);
		hudStar1.e(0);
		highscoreLabel.e(0);
		multiplierLabel.e(0);
		finalScoreLabel.e(0);
		failedSprite.e(0);
		replayButton.e(0);
		mainMenuButton.e(0);
		nextButton.e(0);
		highscoreSprite.e(0);
		travelscoreSprite.e(0);
		newHighscoreSprite.e(0);
		levelFailedLabel.a(false);
		levelClearedLabel.a(false);
		newHighscoreSprite.N();
		overlayScene.b((org.anddev.andengine.b.b.a_2) mainMenuButton);
		overlayScene.b((org.anddev.andengine.b.b.a_2) replayButton);
		overlayScene.b((org.anddev.andengine.b.b.a_2) nextButton);
	}
	
	/**
	 * Ends the level as won. The current level is unlocked first, then levelCompleted stops
	 * updateGame and touch input, the cab and both managers are stopped, and the result labels are
	 * filled in.
	 */
	private void onLevelCompleted() {
		currentLevel.unlock(this);		
		levelCompleted = true;
		player.onDespawn();
		dropZoneManager.halt();
		enemySpawner.halt();
		physicsWorld.thrusting = false;
		scoreManager.hide();
		levelFailedLabel.a(false);
		levelClearedLabel.a(true);
		// Final score is the delivery score plus 1000 per unit of remaining honey plus 500 per
		// power-up left. For example, a score of 4000 with honey 2.5 and 3 power-ups left gives 4000
		// + 2500 + 1500 = 8000. Honey is truncated to int after the multiply.
		final float honeyBonus = player.fuel * 1000;
		final int powerupsLeft = enemySpawner.countPowerupsLeft();
		final int score = scoreManager.totalScore
				+ (int) honeyBonus + (powerupsLeft * 500);
		
		// bonusLabel shows currentLevel.score, while highscoreLabel below shows the delivery score
		// without bonuses.
		bonusLabel.a(String
				.valueOf(currentLevel.score));
		levelNameLabel.a(currentLevel.levelId);
		
		// Centred on the 800-wide screen, then moved 40 left: a 200-wide label gets x = 260.
		// onLevelFailed moves it 15 instead.
		levelNameLabel.e((800 - levelNameLabel.i()) / 2 - 40,

		5 );

		// On a win scoreLabel turns white and sits at (470, 315); onLevelFailed tints it and
		// centres it.
		scoreLabel.a(1, 1, 1);
		scoreLabel.a(String.valueOf(score));
		scoreLabel.e(470, 315);
		finalScoreLabel.a(String.valueOf((int) honeyBonus));
		multiplierLabel.a(powerupsLeft + " x 500");
		highscoreLabel.a(String
				.valueOf(scoreManager.totalScore));

		newHighscoreSprite.f(-30);
		// LevelSetupCallback is scheduled after 1.0 with the final score. The handler is kept in
		// delayHandler so that the pause menu's restart can unregister it.
		delayHandler = new org.anddev.andengine.f.c.b.b(1.0f,
				new LevelSetupCallback(this, score));

		scene.a(delayHandler);
		scene.a(overlayScene);
	}

	/**
	 * Resets in dependency order: score, spawner, cab, then drop zones. player.a(3) is called
	 * without the null check used just above, so the cab must exist here.
	 */
	final void restartLevel() {
		scoreManager.reset();
		enemySpawner.reset();
		
		if (player != null)
			player.reset();
		
		dropZoneManager.reset();
		// inMenu is set, so updateGame stays idle until it is cleared elsewhere; levelCompleted is
		// cleared, so touch input is accepted again.
		levelCompleted = false;
		inMenu = true;
		player.a(3);
		// scene.b() closes whatever child scene is shown, as it does for the pause menu.
		scene.b();

		resetLevelObjects();

		fadeOverlay.e(0);
		// Pending physics changes from the resets are flushed, then scoreManager runs at time 0,
		// the same sequence that s() ends with.
		physicsWorld.flushPending();
		scoreManager.update(0);		
	}
	
	/**
	 * Creates the music player once; later calls do nothing while it exists. If loading throws
	 * IOException, it is logged and musicPlayer stays null, so the next onResume tries again.
	 */
	private void startMusic() {
		try {
			if (musicPlayer == null)
				try {
					org.anddev.andengine.d.b.a.a("mfx/");
					
					musicPlayer = org.anddev.andengine.d.b.a.a(a_3
							.h(), this, "music_loop.ogg");
				
					musicPlayer.a(true);
					musicPlayer.a(0.0f);
					
					// The preference is read again here; with music off, the player is still
					// created, but g() is called on it, the same call that onPause makes.
					if(!(prefs
							.getBoolean("musicActive", true))) {
						musicPlayer.g();
					}
					
					musicPlayer.a(1.0f);
				} catch (final IOException e) {
					org.anddev.andengine.c.b_2
							.c("Error", e);
				}
		} catch (final Throwable t) {
			Log.e("MusicError",
					"Exception in media prep",
					t);			
		}
	}

	@Override
	public void p() {
	}
	
	/**
	 * The camera is created here. createOverlay, reached from r(), builds the pause menu with it,
	 * so this must run first. The engine options ask for landscape and pass 60.
	 */
	@Override
	public org.anddev.andengine.f.b_2 q() {
		camera = new org.anddev.andengine.f.b.a_2(0, 0, 800, 480);
		return new org.anddev.andengine.f.d(new org.anddev.andengine.f.a.d(true,
				org.anddev.andengine.f.a.a_2.LANDSCAPE,
				new org.anddev.andengine.f.a.a.d(),
				camera).a(true).b(true), 60);
	}

	/**
	 * Loads all textures and fonts. currentLevel must already be set, because the level background
	 * path uses its levelId.
	 */
	@Override
	public void r() {
		helpScene = new HelpScene(this);
		
		// Both overlays are 800x800, larger than the 800x480 camera.
		darkOverlay = new org.anddev.andengine.b.f.a(0, 0, 800, 800);
		fadeOverlay = new org.anddev.andengine.b.f.a(0, 0, 800, 800);
		// Behind the score texts (left), the fare count (centre) and the honey meter lamps (right).
		hudLeftPanel = new org.anddev.andengine.b.f.a(0, 0, 300, 70);
		hudCenterPanel = new org.anddev.andengine.b.f.a(390, 10, 90, 45);
		hudRightPanel = new org.anddev.andengine.b.f.a(600, 0, 200, 54);
		org.anddev.andengine.opengl.a.d.c.a("gfx/game/");
		
		final org.anddev.andengine.opengl.a.a_2 beeAtlas = new org.anddev.andengine.opengl.a.a_2(
				256, 512, org.anddev.andengine.opengl.a.e.b);
		
		beeTexture = org.anddev.andengine.opengl.a.d.c.a(beeAtlas, this,
				"bee_player_tiled.png", 0, 0, 4, 8);

		final org.anddev.andengine.opengl.a.a_2 hornetFlyingAtlas = new org.anddev.andengine.opengl.a.a_2(512, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		hornetFlyingTexture = org.anddev.andengine.opengl.a.d.c.a(hornetFlyingAtlas, this, 
				"hornet_flying.png", 0, 0, 4, 2);
		
		final org.anddev.andengine.opengl.a.a_2 alertIconAtlas = new org.anddev.andengine.opengl.a.a_2(
				32, 32, org.anddev.andengine.opengl.a.e.b);
		
		alertIconTexture = org.anddev.andengine.opengl.a.d.c.a(alertIconAtlas, this, "alert_icon.png",
				0, 0);
		
		final org.anddev.andengine.opengl.a.f objectsAtlas = new org.anddev.andengine.opengl.a.f(64, 512,
				org.anddev.andengine.opengl.a.e.b);
		
		boomTexture = org.anddev.andengine.opengl.a.d.c.a(objectsAtlas, this, "boom.png");
		arrowTexture = org.anddev.andengine.opengl.a.d.c.a(objectsAtlas, this, "arrow.png");
		yummiTexture = org.anddev.andengine.opengl.a.d.c.a(objectsAtlas, this, "yummi.png");
		splatTexture = org.anddev.andengine.opengl.a.d.c.a(objectsAtlas, this, "splat.png");
		blobTexture = org.anddev.andengine.opengl.a.d.c.a(objectsAtlas, this, "blob.png");
		gogoTexture = org.anddev.andengine.opengl.a.d.c.a(objectsAtlas, this, "gogo.png");
		
		final org.anddev.andengine.opengl.a.f pauseAtlas = new org.anddev.andengine.opengl.a.f(512, 256,
				org.anddev.andengine.opengl.a.e.b);		
		
		pausedResumeTexture = org.anddev.andengine.opengl.a.d.c.a(pauseAtlas, this,
				"paused_resume.png");
		
		pausedExitTexture = org.anddev.andengine.opengl.a.d.c.a(pauseAtlas, this, "paused_exit.png");
		pausedReplayTexture = org.anddev.andengine.opengl.a.d.c.a(pauseAtlas, this, "paused_replay.png");
		pausedTexture = org.anddev.andengine.opengl.a.d.c.a(pauseAtlas, this, "paused.png");
		
		final org.anddev.andengine.opengl.a.a_2 wormAtlas = new org.anddev.andengine.opengl.a.a_2(256, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		final org.anddev.andengine.opengl.a.a_2 fatWormAtlas = new org.anddev.andengine.opengl.a.a_2(256, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		final org.anddev.andengine.opengl.a.a_2 oldWormAtlas = new org.anddev.andengine.opengl.a.a_2(256, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		wormTexture = org.anddev.andengine.opengl.a.d.c.a(wormAtlas, this,
				"shipment_worm.png", 0, 0, 4, 3);
		
		fatWormTexture = org.anddev.andengine.opengl.a.d.c.a(fatWormAtlas, this,
				"shipment_worm_fat.png", 0, 0, 4, 3);
		
		oldWormTexture = org.anddev.andengine.opengl.a.d.c.a(oldWormAtlas, this,
				"shipment_worm_old.png", 0, 0, 4, 3);
		
		final org.anddev.andengine.opengl.a.a_2 wavesAtlas = new org.anddev.andengine.opengl.a.a_2(128, 32,
				org.anddev.andengine.opengl.a.e.b);
		
		wavesTexture = org.anddev.andengine.opengl.a.d.c.a(wavesAtlas, this, "waves.png",
				0, 0, 4, 1);
		
		final org.anddev.andengine.opengl.a.a_2 dropAtlas = new org.anddev.andengine.opengl.a.a_2(32, 32,
				org.anddev.andengine.opengl.a.e.b);
		
		honeyDropTexture = org.anddev.andengine.opengl.a.d.c.a(dropAtlas, this, "honey_drop.png",
				0, 0);
		
		final org.anddev.andengine.opengl.a.a_2 honeySplashAtlas = new org.anddev.andengine.opengl.a.a_2(
				256, 32, org.anddev.andengine.opengl.a.e.i);
		
		honeySplashTexture = org.anddev.andengine.opengl.a.d.c.a(honeySplashAtlas, this, "honey_splash.png",
				0, 0, 4, 1);
		
		final org.anddev.andengine.opengl.a.a_2 powerupAtlas = new org.anddev.andengine.opengl.a.a_2(
				256, 64, org.anddev.andengine.opengl.a.e.b);
		
		honeyPowerupTexture = org.anddev.andengine.opengl.a.d.c.a(powerupAtlas, this, "honey_powerup.png",
				0, 0, 4, 1);
		
		final org.anddev.andengine.opengl.a.a_2 doorAtlas = new org.anddev.andengine.opengl.a.a_2(256, 128,
				org.anddev.andengine.opengl.a.e.b);
		
		doorTexture = org.anddev.andengine.opengl.a.d.c.a(doorAtlas, this, "door.png",
				0, 0, 4, 2);
		
		final org.anddev.andengine.opengl.a.a_2 destinationAtlas = new org.anddev.andengine.opengl.a.a_2(256, 128,
				org.anddev.andengine.opengl.a.e.b);
		
		destinationTexture = org.anddev.andengine.opengl.a.d.c.a(destinationAtlas, this,
				"destination_bubles.png", 0, 0, 4, 2);
		
		final org.anddev.andengine.opengl.a.a_2 hornetWalkingAtlas = new org.anddev.andengine.opengl.a.a_2(
				256, 512, org.anddev.andengine.opengl.a.e.i);
		
		hornetWalkingTexture = org.anddev.andengine.opengl.a.d.c.a(hornetWalkingAtlas, this,
				"hornet_walking.png", 0, 0, 4, 5);
		
		final org.anddev.andengine.opengl.a.a_2 growIconAtlas = new org.anddev.andengine.opengl.a.a_2(
				64, 64, org.anddev.andengine.opengl.a.e.i);
		
		growIconTexture = org.anddev.andengine.opengl.a.d.c.a(growIconAtlas, this, "hornet_walking_grow_icon.png",
				0, 0);
		
		final org.anddev.andengine.opengl.a.a_2 honeyMeterAtlas = new org.anddev.andengine.opengl.a.a_2(
				256, 256, org.anddev.andengine.opengl.a.e.f);
		
		honeyMeterTexture = org.anddev.andengine.opengl.a.d.c.a(honeyMeterAtlas, this,
				"honey_meter.png", 0, 0, 1, 4);
		
		levelTextureAtlas = new org.anddev.andengine.opengl.a.a_2(1024, 512,
				org.anddev.andengine.opengl.a.e.i);
		
		levelBackground = new org.anddev.andengine.b.b.a.e(new org.anddev.andengine.b.d.c(0, 0, org.anddev.andengine.opengl.a.d.c
				.a(levelTextureAtlas, this, "levels/level"
						+ currentLevel.levelId + ".png", 0, 0)));

		// Only the atlases of type f, which take regions without coordinates, get this call. A
		// failure is logged and loading continues.
		try {
			pauseAtlas.a(new org.anddev.andengine.opengl.a.a.c(0));
			objectsAtlas.a(new org.anddev.andengine.opengl.a.a.c(0));
		} catch (final org.anddev.andengine.opengl.a.a.f e) {
			org.anddev.andengine.c.b_2.a(e);
		}		
		
		final org.anddev.andengine.opengl.a.a_2 starsAtlas = new org.anddev.andengine.opengl.a.a_2(64, 32,
				org.anddev.andengine.opengl.a.e.b);
		
		starsTexture = org.anddev.andengine.opengl.a.d.c.a(starsAtlas, this, "finished_stars.png", 0, 0, 2, 1);
		
		final org.anddev.andengine.opengl.a.a_2 highscoreAtlas = new org.anddev.andengine.opengl.a.a_2(
				512, 64, org.anddev.andengine.opengl.a.e.b);
		
		highscoreTexture = org.anddev.andengine.opengl.a.d.c.a(highscoreAtlas, this, "completed_highscore.png", 0, 0);
		
		final org.anddev.andengine.opengl.a.a_2 travelscoreAtlas = new org.anddev.andengine.opengl.a.a_2(512, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		travelscoreTexture = org.anddev.andengine.opengl.a.d.c.a(travelscoreAtlas, this, "completed_travelscore.png", 0, 0);
		
		final org.anddev.andengine.opengl.a.f finishedAtlasA = new org.anddev.andengine.opengl.a.f(256, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		newHighscoreTexture = org.anddev.andengine.opengl.a.d.c.a(finishedAtlasA, this, "finished_newhighscore.png");
		failedTexture = org.anddev.andengine.opengl.a.d.c.a(finishedAtlasA, this, "finished_failed.png");
		
		final org.anddev.andengine.opengl.a.f finishedAtlasB = new org.anddev.andengine.opengl.a.f(256, 256,
				org.anddev.andengine.opengl.a.e.b);
		
		replayTexture = org.anddev.andengine.opengl.a.d.c.a(finishedAtlasB, this, "finished_replay.png");
		nextTexture = org.anddev.andengine.opengl.a.d.c.a(finishedAtlasB, this, "finished_next.png");
		mainMenuTexture = org.anddev.andengine.opengl.a.d.c.a(finishedAtlasB, this, "finished_mainmenu.png");
		
		try {
			finishedAtlasB.a(new org.anddev.andengine.opengl.a.a.c(0));	
			finishedAtlasA.a(new org.anddev.andengine.opengl.a.a.c(0));
		} catch (final org.anddev.andengine.opengl.a.a.f e) {
			org.anddev.andengine.c.b_2.a(e);
		}		
				
		// Every atlas created above is handed to a_3.i() in one call; the two font atlases follow
		// separately.
		a_3.i().a(
				alertIconAtlas, finishedAtlasB, levelTextureAtlas, honeyMeterAtlas,
				hornetWalkingAtlas, growIconAtlas, powerupAtlas, honeySplashAtlas, pauseAtlas, dropAtlas,
				objectsAtlas, hornetFlyingAtlas, beeAtlas, doorAtlas, destinationAtlas,
				starsAtlas, wormAtlas, fatWormAtlas, oldWormAtlas, finishedAtlasA, wavesAtlas,
				highscoreAtlas, travelscoreAtlas);
		
		org.anddev.andengine.opengl.d.b.a("font/");
		
		final org.anddev.andengine.opengl.a.a_2 fontTexture = new org.anddev.andengine.opengl.a.a_2(256,
				256, org.anddev.andengine.opengl.a.e.b);
		
		final org.anddev.andengine.opengl.a.a_2 bigFontTexture = new org.anddev.andengine.opengl.a.a_2(512,
				256, org.anddev.andengine.opengl.a.e.b);
		
			// Both fonts come from font_score.dat, at 32 and at 57, each in its own atlas.
			scoreFont = org.anddev.andengine.opengl.d.b.a(fontTexture, this,
					"font_score.dat", 32, true, -1, 2,
					Color.DKGRAY);
			
			scoreFontLarge = org.anddev.andengine.opengl.d.b.a(bigFontTexture, this,
					"font_score.dat", 57, true, -1, 2,
					Color.DKGRAY);
		
		a_3.i().a(fontTexture, bigFontTexture);
		a_3.j().a(scoreFont, scoreFontLarge);
		sfxManager = new SoundManager(this);
		a(this);
	
		// The three marker sprites start at negative coordinates, outside the camera, and are
		// attached to scene layer 6 in s().
		alertIconSprite = new org.anddev.andengine.b.d.c(-128, -128,
				alertIconTexture);
		
		alertIconSprite.c(false);
		alertIconSprite.b(true);
		alertIconSprite.a(false);
		alertIconSprite.d(10);
		growIconSprite = new org.anddev.andengine.b.d.c(-256, -256,
				growIconTexture);
		
		growIconSprite.a(false);
		growIconSprite.c(false);
		growIconSprite.b(true);
		destinationSprite = new org.anddev.andengine.b.d.e(-128, -128,
				destinationTexture);
		
		destinationSprite.c(false);
		destinationSprite.d(10);
		destinationSprite.b(true);
		destinationSprite.a(false);
		// createOverlay needs the textures and fonts made above and the camera from q().
		createOverlay();
		helpScene.loadPages(a_3.i());			
	}

	@Override
	public org.anddev.andengine.b.b.f s() {	
		// The scene is created with 8, and the layer indices used below run from 0 to 7.
		scene = new FirstFrameRenderer(this, 8);
		
		// darkOverlay is near-black at 0.6 alpha on layer 7; the pause menu's restart item calls
		// a(true) on it again.
		darkOverlay.a(0.05f, 0.05f, 0.05f, 0.6f);
		
		darkOverlay.b(true);
		darkOverlay.c(false);
		darkOverlay.a(true);
		scene.a(7).a(darkOverlay);
		scene.a(levelBackground);
		scene.a(this);		
		
		// Gravity is (0, 10), pulling toward larger y.
		physicsWorld = new TaxiPhysicsWorld(30, new Vector2(0,
				10), false, 8, 3, this);
		
		physicsWorld.setPaused(true);		
		final Hashtable<String, org.anddev.andengine.b.a.a.a.r> list = new Hashtable<String, org.anddev.andengine.b.a.a.a.r>();
		// The tiledMap field is replaced here; loadLevel unloads the previous map's tileset
		// textures before it calls this method.
		tiledMap = loadTiledLevel(tmxLoadListener, list);
		
		if (list.containsKey("Foreground")) {
			foregroundLayer = list.get("Foreground");
			scene.a(5)
					.a(foregroundLayer);
		}
		
		if (list.containsKey("Background")) {
			backgroundLayer = list.get("Background");
			org.anddev.andengine.b.f.a rect;
			final int columns = backgroundLayer.b();
			final int rows = backgroundLayer.c();
			//Build a platform (top edge + body) for every horizontal strip of tiles
			for (int y = 0; y < rows; y++) {
			
				int stripPosX = 0;
				int stripPosY = 0;
				boolean stripStarted = false;
				int stripLength = 0;

				// Filled tiles in a row are merged into strips. A strip of three tiles starting at
				// tile position (96, 224) gives a static top edge tagged 2 at (101, 224), 86 wide
				// and 4 high, inset 5 at each end, plus a body tagged 1 at (96, 228), 96 wide and
				// 28 high, so the pair fills the 32-pixel row.
				for (int i = 0; i < columns; ++i) {
					final org.anddev.andengine.b.a.a.a.m tile = backgroundLayer
							.a(i, y);

					// A strip still open at the last column closes here and counts that tile if it
					// is filled; its top edge is 5 wider, so it ends flush with the strip's right
					// edge. A filled last-column tile with no strip running into it takes the
					// branch below, which opens a strip that the row then ends without closing, so
					// that tile gets no bodies.
					if (i == columns - 1 && stripStarted) {
						if (tile.a() != 0)
							stripLength++;

						rect = new org.anddev.andengine.b.f.a(stripPosX + 5,
								stripPosY, stripLength * 32 - 10 + 5, 4);
						
						physicsWorld.addStaticBodyWithData(rect,
								Integer.valueOf(2));
						
						rect = new org.anddev.andengine.b.f.a(stripPosX, stripPosY += 4,
								stripLength * 32, 28);
						
						physicsWorld.addBodyWithData(rect,
								Integer.valueOf(1));
						
						stripPosX = 0;
						stripPosY = 0;
						stripStarted = false;
						stripLength = 0;
					}

					else if (tile.a() != 0) {
						if (!(stripStarted)) {
							stripPosX = tile.b();
							stripPosY = tile.c();
							stripStarted = true;
							stripLength++;
						} else {
							stripLength++;						
						}
					}
					
					else if (stripStarted) {
						// An empty tile closes the open strip; empty tiles with no open strip do
						// nothing.
						rect = new org.anddev.andengine.b.f.a(stripPosX + 5,
								stripPosY, stripLength * 32 - 10, 4);
						
						physicsWorld.addStaticBodyWithData(rect,
								Integer.valueOf(2));
						
						rect = new org.anddev.andengine.b.f.a(stripPosX, stripPosY += 4,
								stripLength * 32, 28);
						
						physicsWorld.addBodyWithData(rect,
								Integer.valueOf(1));
						
						stripPosX = 0;
						stripPosY = 0;
						stripStarted = false;
						stripLength = 0;
					}
				}
			}
		}

		// Add a wall on every side of the level
		final org.anddev.andengine.b.f.a groundWall = new org.anddev.andengine.b.f.a(-16, 560, 832, 2);
		// The four 2-pixel walls enclose x from -16 to 818 and y from -16 to 562; they are added
		// without a data value and are also attached to layer 0.
		final org.anddev.andengine.b.f.a ceiling = new org.anddev.andengine.b.f.a(-16, -16, 832, 2);
		final org.anddev.andengine.b.f.a leftWall = new org.anddev.andengine.b.f.a(-16, -16, 2, 576);
		final org.anddev.andengine.b.f.a rightWall = new org.anddev.andengine.b.f.a(816, -16, 2, 576);

		physicsWorld.addStaticBody(groundWall);
		physicsWorld.addStaticBody(ceiling);
		physicsWorld.addStaticBody(leftWall);
		physicsWorld.addStaticBody(rightWall);
		
		scene.a(0).a(groundWall);
		scene.a(0).a(ceiling);
		scene.a(0).a(leftWall);
		scene.a(0).a(rightWall);
		final int initialScore;

		// A null currentLevel gives a starting score of 0.
		if (currentLevel != null)
			initialScore = currentLevel.score;
		else
			initialScore = 0;

		scoreManager = new GameScene(this, initialScore);
		
		camera.a(scoreManager);

		enemySpawner = new SpawnManager(this);
		dropZoneManager = new ChaseManager();
		honeySplashSprite = new org.anddev.andengine.b.d.b(-512, -512, 
				honeySplashTexture);
		
		honeySplashSprite.a(false);
		honeySplashSprite.c(false);
		honeySplashSprite.b(true);
		scene.a(5).a(honeySplashSprite);
		// Object names decide what each map object becomes, and unknown names are skipped. Each
		// Player object makes a new Cab at its b() and c() coordinates cast to short, so with two
		// of them the last wins; with none, player keeps its old value, null on a first load.
		final ArrayList<org.anddev.andengine.b.a.a.a.p> objectLayers = tiledMap.f();	
				
		if(objectLayers.size()>0)		
			for (int i = 0; i < objectLayers.size(); ++i) {
				final ArrayList<org.anddev.andengine.b.a.a.a.k> objects = objectLayers.get(i).a();

				for (int b = 0; b < objects.size(); ++b) {
					// A DropZone point goes to both the spawner and the drop-zone manager.
					if (objects.get(b).a().equals("DropZone")) {
						final DestinationPoint point = new DestinationPoint(this, objects.get(b), hornetWalkingTexture, growIconTexture, doorTexture);
						enemySpawner.addDropZone(point);
						dropZoneManager.addHelper(point);
					} 
					
					else if (objects.get(b).a().equals("Player"))
						player = new Cab((short) objects.get(b).b(),
								(short) objects.get(b).c(),
								beeTexture, honeyDropTexture,
								boomTexture, this, splatTexture, blobTexture);				
					
	
					else if (objects.get(b).a().equals("Flying"))
							enemySpawner.addSpawnPoint(objects.get(b));
					else if (objects.get(b).a().equals("HoneyPowerup"))
						enemySpawner.addPowerup(objects.get(b), honeyPowerupTexture);
					
					else if (objects.get(b).a().equals("LevelController"))
						enemySpawner.loadConfig(objects.get(b), hornetFlyingTexture);
					
					else if(objects.get(b).a().equals("Package")) {
						final Customer customer = new Customer(this, objects.get(b), wormTexture, fatWormTexture, oldWormTexture);
						dropZoneManager.addTarget(customer);
					}
				}
			}
		
		
		scene.a(6).a(alertIconSprite);
		scene.a(6).a(growIconSprite);
		scene.a(6).a(destinationSprite);
		scene.a(6).c();
		// Contacts from the new world reach this activity through a PhysicsContactListener built
		// with it.
		physicsWorld.a(new PhysicsContactListener(
				this));
				
		updateHandler = new GameUpdateListener(this);
		// One update at time 0 and a flush prepare the first frame before the update handler and
		// physics world are registered on the scene.
		enemySpawner.update(0);
		dropZoneManager.update(0);
		scoreManager.update(0);
		physicsWorld.flushPending();
		// The help page order comes from the spawner's tips and is read only after the object loop
		// has fed the spawner.
		helpScene.setPageOrder(enemySpawner.tips);
		scene.a(updateHandler);
		scene.a(physicsWorld);
		
		return scene;
	}
	
	protected void createOverlay() {
		// The pause menu is built with the camera from q() and this activity; the four-argument a
		// method above handles its items by c() value.
		pauseMenu = new MenuScene(camera, this);
		// overlayScene has two layers: 0 holds fadeOverlay, and 1 holds each end-screen sprite and
		// label.
		overlayScene = new org.anddev.andengine.b.b.f(2);		
		overlayScene.c(false);
	
		fadeOverlay.a(.05f, .05f, .05f, .8f);
		fadeOverlay.b(false);
		fadeOverlay.c(false);
		fadeOverlay.d(1);
		overlayScene.a(0).a(fadeOverlay);	
		
		
		// The three end-screen buttons stack at x 650, y 100, 200 and 300.
		mainMenuButton = new MainMenuButton(this, 650, 100, mainMenuTexture);
		replayButton = new StartButton(this, 650, 200, replayTexture);
		nextButton = new LevelSelectButton(this, 650, 300, nextTexture);
		highscoreSprite = new org.anddev.andengine.b.d.c(144, 80, highscoreTexture);
		highscoreSprite.d(2);
		travelscoreSprite = new org.anddev.andengine.b.d.c(144, 144, travelscoreTexture);
		travelscoreSprite.d(2);
		newHighscoreSprite = new org.anddev.andengine.b.d.c(280, 32, newHighscoreTexture);
		newHighscoreSprite.f(-30);
		newHighscoreSprite.d(20);
		failedSprite = new org.anddev.andengine.b.d.c(340, 132, failedTexture);
		failedSprite.d(5);
		// Centred across the 800 width at y 150: a 300-wide sprite goes to x 250.
		failedSprite.e((800 - failedSprite.i()) / 2, 150);	
		
		finishedStar1 = new org.anddev.andengine.b.d.e(322, 354, starsTexture);
		finishedStar1.d(6);
		// Each star after the first gets starsTexture.clone() instead of the shared object, so the
		// six stars do not share one region.
		finishedStar2 = new org.anddev.andengine.b.d.e(382, 354, starsTexture.clone());
		finishedStar2.d(7);
		finishedStar3 = new org.anddev.andengine.b.d.e(442, 354, starsTexture.clone());
		finishedStar3.d(8);
		hudStar1 = new org.anddev.andengine.b.d.e(500, 93, starsTexture.clone());
		hudStar1.d(9);
		hudStar2 = new org.anddev.andengine.b.d.e(530, 93, starsTexture.clone());
		hudStar2.d(10);
		hudStar3 = new org.anddev.andengine.b.d.e(560, 93, starsTexture.clone());
		hudStar3.d(11);
		
		finishedStar1.e(0);
		finishedStar2.e(0);
		finishedStar3.e(0);
		hudStar1.e(0);
		hudStar2.e(0);
		hudStar3.e(0);
		
		mainMenuButton.e(0);
		replayButton.e(0);
		nextButton.e(0);
		highscoreSprite.e(0);
		travelscoreSprite.e(0);
		failedSprite.e(0);
		fadeOverlay.e(0);
		
		levelNameLabel = new org.anddev.andengine.b.e.a(
				370, 90, scoreFontLarge,
				"0123456789");
		
		levelNameLabel.a("0123456789");
		levelNameLabel.d(12);

		levelFailedLabel = new org.anddev.andengine.b.e.b(275, 200, scoreFontLarge, "LEVEL     FAILED");

		// Width depends on the text, so centring reads i() after construction.
		levelFailedLabel.e(
				(800 - levelFailedLabel.i()) / 2, 
				5);

		// Failed text is tinted (1, 55/255, 0), and cleared text (168/255, 237/255, 0).
		levelFailedLabel.a(1, 55f / 255f, 0);
		levelFailedLabel.d(13);
		
		levelClearedLabel = new org.anddev.andengine.b.e.b(275, 200, scoreFontLarge, "LEVEL     CLEARED");

		levelClearedLabel.e(
				(800 - levelClearedLabel.i()) / 2, 
				5);

		levelClearedLabel.a((168f / 255f),
				(237f / 255f), 0);
		
		levelClearedLabel.d(14);
		finalScoreLabel = new org.anddev.andengine.b.e.a(470, 180, scoreFont,
				"0123456789");
				
		finalScoreLabel.a("0123456789");
		finalScoreLabel.d(15);

		multiplierLabel = new org.anddev.andengine.b.e.a(428, 215, scoreFont,
				"x0123456789");
		
		multiplierLabel.a("x0123456789");
		multiplierLabel.d(16);

		highscoreLabel = new org.anddev.andengine.b.e.a(470, 255, scoreFont,
				"0123456789");
		
		highscoreLabel.a("0123456789");
		highscoreLabel.d(17);
		scoreLabel = new org.anddev.andengine.b.e.a(0, 0, scoreFont,
				"0123456789");
		
		scoreLabel.a("0123456789");
		// scoreLabel starts out showing TRY AGAIN; onLevelCompleted overwrites it with the score.
		scoreLabel.a("TRY AGAIN");
		scoreLabel.d(18);

		bonusLabel = new org.anddev.andengine.b.e.a(385, 96, scoreFont,
				"0123456789");

		bonusLabel.a("0123456789");
		bonusLabel.a(1, 1, 1);
		bonusLabel.d(19);
		levelNameLabel.c(false);
		levelFailedLabel.c(false);
		levelClearedLabel.c(false);
		scoreLabel.c(false);
		bonusLabel.c(false);
		highscoreSprite.c(false);
		travelscoreSprite.c(false);
		finalScoreLabel.e(0);
		multiplierLabel.e(0);
		highscoreLabel.e(0);
		levelNameLabel.e(0);
		scoreLabel.e(0);
		bonusLabel.e(0);
		newHighscoreSprite.e(0);
		levelFailedLabel.a(false);
		levelClearedLabel.a(false);
		// Layer 1 receives the end-screen items in this order, followed by c() on the layer, as
		// s() does for layer 6.
		overlayScene.a(1).a(newHighscoreSprite);
		overlayScene.a(1).a(levelNameLabel);
		overlayScene.a(1).a(levelFailedLabel);
		overlayScene.a(1).a(levelClearedLabel);
		overlayScene.a(1).a(scoreLabel);
		overlayScene.a(1).a(bonusLabel);
		overlayScene.a(1).a(finishedStar1);
		overlayScene.a(1).a(finishedStar2);
		overlayScene.a(1).a(finishedStar3);
		overlayScene.a(1).a(hudStar1);
		overlayScene.a(1).a(hudStar2);
		overlayScene.a(1).a(hudStar3);
		overlayScene.a(1).a(finalScoreLabel);
		overlayScene.a(1).a(multiplierLabel);
		overlayScene.a(1).a(highscoreLabel);
		overlayScene.a(1).a(failedSprite);		
		overlayScene.a(1).a(highscoreSprite);
		overlayScene.a(1).a(travelscoreSprite);
		overlayScene.a(1).a(mainMenuButton);
		overlayScene.a(1).a(replayButton);
		overlayScene.a(1).a(nextButton);
		overlayScene.a(1).c();
	}
	
	/**
	 * On failure, fuel is set to 1 so the fuel < 0 check does not fire again. The overlay
	 * appears after a 1 s delay through LevelLoadCallback.
	 */
	public void onLevelFailed() {
		// Mirrors onLevelCompleted without unlocking or setting levelCompleted: the managers halt,
		// the cab despawns, and thrust and the score display are turned off.
		dropZoneManager.halt();
		enemySpawner.halt();
		player.onDespawn();
		physicsWorld.thrusting = false;
		scoreManager.hide();
		player.fuel = 1;
		scoreLabel.a("TRY AGAIN");

		scoreLabel.a(1, 55f / 255f, 0);
		// Centred after the text is set, at y 282: a 240-wide TRY AGAIN label goes to x 280.
		scoreLabel.e(
				(800 - scoreLabel.i()) / 2,
				282);

		bonusLabel.a(String
				.valueOf(currentLevel.score));
		
		levelNameLabel.a(currentLevel.levelId);
		
		// Shifted 15 left of centre here, against 40 on completion.
		levelNameLabel.e(
				(800 - levelNameLabel.i()) / 2 - 15,
				5);

		levelFailedLabel.a(true);
		levelClearedLabel.a(false);

		delayHandler = new org.anddev.andengine.f.c.b.b(1.0f,
				new LevelLoadCallback(this));

		scene.a(delayHandler);
		scene.a(overlayScene);
		
	}
	
	/**
	 * levelEnded makes updateGame call loadLevel on the first frame in which paused is false, and
	 * resetLevelObjects clears the end screen now.
	 */
	public void showLevelMenu() {
		levelCompleted = false;
		levelEnded = true;
		inMenu = true;
		resetLevelObjects();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		
		// A loading layout is added over the game view as soon as the activity is created.
		loadingView = getLayoutInflater().inflate(R.layout.loading_transparent, null);
		addContentView(loadingView, new android.view.ViewGroup.
				LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		
		// All three switches default to true when no preference is stored.
		prefs = getSharedPreferences(
				"BumbSettings", Context.MODE_PRIVATE);
		
		soundEnabled = prefs.getBoolean("soundActive", true);
		musicActive = prefs.getBoolean("musicActive", true);
		vibratorActive = prefs.getBoolean("vibratorActive", true);
		
		
		final float density = getResources().getDisplayMetrics().density;
		// 40 dp converted to pixels and rounded: density 1.5 gives 60.5, so 60.
		swipeThreshold =  (int) ((40.0f * density) + 0.5f);
		final Bundle extras = getIntent().getExtras();

		// A launch with extras builds a fresh LevelProgress from them. Without extras, a
		// currentLevel left in the static field by an earlier instance in the same process is
		// reused; if there is none, the main menu is started and this activity finishes, though
		// the rest of onCreate still runs.
		if (extras != null) {
			currentLevel = new LevelProgress();
			currentLevel.id = extras.getLong("ID");
			currentLevel.score = extras
					.getInt("Highscore");
			currentLevel.levelId =
					extras.getString("FileName");
			currentLevel.stars = extras
					.getInt("Trophys");
			currentLevel.nextUnlocked = extras
					.getBoolean("ISNextLevelUnlocked");
			currentLevel.locked = false;
			
			// Same group lookup as in loadLevel; an ID of 60 or more has no table entry.
			final int index = (int) (currentLevel.id / 10);
			maxImpactSpeed = maxSpeedTable[index];
			gravityFactor = gravityTable[index];
			dampingFactor = dampingTable[index];
		} 
		
		else if(currentLevel==null)  {
				startActivity(new Intent(this, MainMenu.class));
				finish();			
			}			
		
		if (vibratorActive)
			a_3.a(this);			
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released and the field cleared, so a later startMusic would create a new
		// one.
		if (musicPlayer != null) {
			musicPlayer.h();
			musicPlayer = null;
		}
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The menu key toggles: it opens the pause menu when no child scene is shown and closes it
		// only when the child is the pause menu. With the help scene up it just consumes the key.
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			if (!(scene.o())) {
				physicsWorld.thrusting = false;
				physicsWorld.setPaused(true);
				scene.a(
						pauseMenu,
						false, true, true);
				scoreManager.hide();

			} else if (scene.e()
					.getClass() == MenuScene.class) {
				physicsWorld.setPaused(false);
				scene.b();
				scoreManager.show();
			}

			return true;
		} else if (pKeyCode == KeyEvent.KEYCODE_DPAD_CENTER
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Drops honey only when a_3.a() holds and physics is not paused, the same drop that a
			// rightward swipe makes.
			if (a_3.a() && !physicsWorld.getPaused())
				player.dropHoney();		
			
			return true;
		}
		
		else if (pKeyCode == KeyEvent.KEYCODE_SEARCH
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {			
			// The search key is consumed and does nothing.
			return true;
		}
		
		else if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			// Back does not leave the activity. It closes the pause menu, resets the help scene,
			// or opens the pause menu when no child is shown; with any other child scene it is
			// consumed with no effect. Leaving goes through pause menu item 1.
			if (scene.o()) {
				if (scene.e()
						.getClass() == MenuScene.class) {
					scene.b();
					scoreManager.show();
					physicsWorld.setPaused(false);
					
				} else if (scene.e()
						.getClass() == HelpScene.class) {
					helpScene.resetScene();
				}
			}	
			
			else if (!(scene.o())) {
				physicsWorld.setPaused(true);
				physicsWorld.thrusting = false;
				scene.a(
						pauseMenu,
						false, true, true);
				scoreManager.hide();
			} 
			return true;
		}

		return super.onKeyDown(pKeyCode, pEvent);	
	}	
	
	@Override
	protected void onPause() {
		super.onPause();

		// g() is the same call that startMusic makes when music is switched off in the
		// preferences.
		if (musicPlayer != null)
			musicPlayer.g();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;	
		// The preference is read again instead of the musicActive field, so a change saved
		// elsewhere applies on resume; startMusic does nothing if the player already exists.
		if (prefs.getBoolean("musicActive", true))
			startMusic();
	}
}
