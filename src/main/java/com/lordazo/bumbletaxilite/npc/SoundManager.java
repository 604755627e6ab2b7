/*
 * Loads every game clip once, in the constructor, into twelve final holders, each clip at a fixed
 * slot index, and then offers one play method per game event. Each play method first reads
 * game.soundEnabled, so the setting is checked on every call and no clip is touched while it is
 * false. Methods with a single clip use a fixed slot; the others pass to c.d.a the lowest and
 * highest slot filled for that holder and call d() on what it returns. Only uiSounds and
 * wormDestinationSounds are read by more than one method, each at its own slots.
 */
package com.lordazo.bumbletaxilite.npc;

import com.lordazo.bumbletaxilite.BumbleTaxi;

import java.io.IOException;

import org.anddev.andengine.c.b_2;

/**
 * Bumble Taxi Lite - SoundManager.java
 * 
 * Handles sound playback from the game.
 */
public class SoundManager {
	//Sound track
	private final org.anddev.andengine.d.a.b beeHitSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b beeDeathSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b beeFartSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b beeEatSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b honeyDropHitSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b honeyOpponentHitSounds = new org.anddev.andengine.d.a.b();
	/**
	 * Slot 0 is read by playOpponentGrowl and slot 1 by playOpponentHunt; Bee.charge calls methods
	 * of these names on game.sfxManager, the growl when a charge starts and the hunt when the
	 * boost begins half a second later.
	 */
	private final org.anddev.andengine.d.a.b walkingOpponentSounds = new org.anddev.andengine.d.a.b();
	/**
	 * Slot 0 holds the confused clip and slots 1 to 5 the destination clips; playWormDestination
	 * and playWormConfused both depend on this split.
	 */
	private final org.anddev.andengine.d.a.b wormDestinationSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b wormSpawnSounds = new org.anddev.andengine.d.a.b();
	/**
	 * Mixes unrelated clips, and each reader takes a fixed slot: 0 for playSuccess, 2 for
	 * playMenuClick, 3 for playWormPickup and 4 for playEnergyAlarm, so the load order below must
	 * keep these indexes.
	 */
	private final org.anddev.andengine.d.a.b uiSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b alarmSounds = new org.anddev.andengine.d.a.b();
	private final org.anddev.andengine.d.a.b deliverySounds = new org.anddev.andengine.d.a.b();
	
	//Context
	private BumbleTaxi game;
	
	/**
	 * Constructor. Pass the main game class instance.
	 * @param passedGame BumbleTaxi main game class instance
	 */
	public SoundManager(final BumbleTaxi passedGame) {
		// Kept so that every play method can read game.soundEnabled at call time; the loads below
		// also pass game and game.c() for each clip.
		game = passedGame;
		
		// The "mfx/" string is passed before any clip is loaded, and the file names below carry no
		// directory part, so this call has to stay ahead of the loads.
		org.anddev.andengine.d.a.d.a("mfx/");
		
		// All loads share one try block, so an IOException from any file skips every load after
		// it, is only handed to b_2.c with the text "Error", and the constructor still returns
		// normally.
		try {
			//Array of bee collision sounds - 3 items
			beeHitSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_collision_1.ogg"));
			beeHitSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_collision_2.ogg"));
			beeHitSounds.a(2, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_collision_3.ogg"));
			//Array of bee death sounds - 1 items
			beeDeathSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_death_1.ogg"));
			//Fart
			beeFartSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_fart_honey_1.ogg"));
			//Flying alarm
			alarmSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "alarm_flying_1.ogg"));
			//Walking opponent
			walkingOpponentSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "walking_opponent_growl.ogg"));
			walkingOpponentSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "walking_opponent_hunt.ogg"));
			//Eat
			beeEatSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_eat_honey_1.ogg"));
			beeEatSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "bee_eat_honey_2.ogg"));
			//Honey hit
			honeyDropHitSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "honey_drop_hit_1.ogg"));
			honeyDropHitSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "honey_drop_hit_2.ogg"));
			//Honey hit opponent
			honeyOpponentHitSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "honey_drop_hit_opponent_1.ogg"));
			honeyOpponentHitSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "honey_drop_hit_opponent_2.ogg"));
			honeyOpponentHitSounds.a(2, org.anddev.andengine.d.a.d.a(game.c(), game, "honey_drop_hit_opponent_3.ogg"));
			//Worm destination
			wormDestinationSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_confused_1.ogg"));
			// Destination clips start at slot 1 because slot 0 above holds the confused clip.
			wormDestinationSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_destination_1.ogg"));
			wormDestinationSounds.a(2, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_destination_2.ogg"));
			wormDestinationSounds.a(3, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_destination_3.ogg"));
			wormDestinationSounds.a(4, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_destination_4.ogg"));
			wormDestinationSounds.a(5, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_destination_5.ogg"));
			//Worm spawn
			wormSpawnSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_spawn_1.ogg"));
			wormSpawnSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_spawn_2.ogg"));
			wormSpawnSounds.a(2, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_spawn_3.ogg"));
			//UI
			uiSounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "succes.ogg"));
			uiSounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "failure.ogg"));
			uiSounds.a(2, org.anddev.andengine.d.a.d.a(game.c(), game, "menu_click.ogg"));
			uiSounds.a(3, org.anddev.andengine.d.a.d.a(game.c(), game, "worm_pickup.ogg"));
			uiSounds.a(4, org.anddev.andengine.d.a.d.a(game.c(), game, "energy_alarm.ogg"));
			//Delivery
			deliverySounds.a(0, org.anddev.andengine.d.a.d.a(game.c(), game, "delivery_succes_1.ogg"));
			deliverySounds.a(1, org.anddev.andengine.d.a.d.a(game.c(), game, "delivery_succes_2.ogg"));
		} catch (IOException e) {
			b_2.c("Error", e);
		}
	}
	
	//Plays a random bee collision sound
	public void playBeeCollision() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)beeHitSounds.a(org.anddev.andengine.c.d.a(0,2))).d(); }
	public void playBeeDeath() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)beeDeathSounds.a(0)).d(); }
	public void playBeeFart() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)beeFartSounds.a(0)).d(); }
	/**
	 * Bounds 0 and 1 match the two eat clips loaded above; the same pairing holds for every method
	 * that passes bounds, so adding a clip in the constructor means raising the upper bound in its
	 * play method too.
	 */
	public void playBeeEat() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)beeEatSounds.a(org.anddev.andengine.c.d.a(0,1))).d(); }
	public void playHoneyDropHit() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)honeyDropHitSounds.a(org.anddev.andengine.c.d.a(0,1))).d(); }
	public void playHoneyOpponentHit() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)honeyOpponentHitSounds.a(org.anddev.andengine.c.d.a(0,2))).d(); }
	public void playOpponentGrowl() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)walkingOpponentSounds.a(0)).d(); }
	public void playOpponentHunt() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)walkingOpponentSounds.a(1)).d(); }
	/**
	 * The lower bound of 1 keeps slot 0, the confused clip, out of the choice.
	 */
	public void playWormDestination() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)wormDestinationSounds.a(org.anddev.andengine.c.d.a(1,5))).d(); }
	public void playWormSpawn() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)wormSpawnSounds.a(org.anddev.andengine.c.d.a(0,2))).d(); }
	public void playDelivery() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)deliverySounds.a(org.anddev.andengine.c.d.a(0,1))).d(); }
	public void playWormPickup() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)uiSounds.a(3)).d(); }
	/**
	 * Shares wormDestinationSounds with playWormDestination; the loop limit of 6 is one past the
	 * last destination slot, so a sixth destination clip would need it raised.
	 */
	public void playWormConfused() {
		if(game.soundEnabled) {
			// Stops the destination clips 1-5 before the confused clip plays.
			for(int i=1; i<6; ++i) {
				((org.anddev.andengine.d.a.c)wormDestinationSounds.a(i)).f();
			}
			((org.anddev.andengine.d.a.c)wormDestinationSounds.a(0)).d();
		}
	}
	public void playAlarm() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)alarmSounds.a(0)).d(); }
	/**
	 * Uses slot 4 of the shared uiSounds holder instead of a holder of its own, like
	 * playWormPickup with slot 3.
	 */
	public void playEnergyAlarm() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)uiSounds.a(4)).d(); }
	
	//UI sounds
	public void playSuccess() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)uiSounds.a(0)).d(); }
	public void playMenuClick() { if(game.soundEnabled) ((org.anddev.andengine.d.a.c)uiSounds.a(2)).d(); }
}
