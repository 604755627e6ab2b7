package com.lordazo.bumbletaxilite.physics;

import com.lordazo.bumbletaxilite.BumbleTaxi;
import com.lordazo.bumbletaxilite.npc.BodySprite;
import com.lordazo.bumbletaxilite.npc.DestinationPoint;
import com.lordazo.bumbletaxilite.npc.Flyer;
import com.lordazo.bumbletaxilite.npc.Spawner;
import com.lordazo.bumbletaxilite.npc.Water;

import java.util.ArrayList;

import org.anddev.andengine.b.a.a.a.l;
import org.anddev.andengine.b.c.a.h;
import org.anddev.andengine.b.c.a.k;
import org.anddev.andengine.c.a.i;
import org.anddev.andengine.c.d;
import org.anddev.andengine.opengl.a.d.e;

/**
 * Owns a level's flying hornets, honey power-ups, drop zones, spawn points and optional water, and
 * reads the level's spawn settings from map properties.
 */
public class SpawnManager
{
	private final BumbleTaxi game;
	
	private Water water;
	
	// level config values
	private short flyingDelayMax=0;
	private short flyingDelayMin=0;
	
	/**
	 * Zero turns off timed flyer spawns in update, and it is also how many flyers loadConfig
	 * creates.
	 */
	private short maxNumberFlying=0;
	/**
	 * Only the value 1 makes flyers spawn level with the taxi; any other value uses a random
	 * spawn point.
	 */
	private short flyingHuntPlayer=0;
	private float flyingSpeed=5;
	
	public short winAfter=0;
	
	/**
	 * Score thresholds for one to three stars; these defaults apply unless the map overrides them.
	 */
	public int oneStar=1000;
	public int twoStars=2000;
	public int threeStars=3000;
	
	/**
	 * Time at which the next flyer spawn is due, on the same clock as the value passed to
	 * update.
	 */
	private float timer=0;
	
	private boolean hasWater=false;

	private ArrayList powerups=new ArrayList();
	/**
	 * Each count mirrors the size of its list and is refreshed after every add, so loops read the
	 * count instead of calling size.
	 */
	private int powerupCount=0;
	
	private ArrayList spawnPoints=new ArrayList();
	private int spawnPointCount=0;
	
	private ArrayList flyers=new ArrayList();
	private int flyerCount=0;
	
	private ArrayList dropZones=new ArrayList();
	private int dropZoneCount=0;
	
	public int[] tips;
	// return the number of power-ups that are not hidden
	public int countPowerupsLeft()
	{
		int powerupsLeft=0;
		
		for(int i=0; i<powerupCount; i++)
		{
			if(((BodySprite) powerups.get(i)).hidden==false)
			{
				powerupsLeft++;
			}
		}

		return powerupsLeft;
	}
	
	/**
	 * The entity is handed back to the physics world when it leaves play.
	 */
	private void detachFlyer(Flyer ent)
	{
		game.physicsWorld.queueRemoval(ent);
	}
	
	// clear the level
	public void reset()
	{
		// Water is only built when the map sets HasWater, so it is only touched under that flag.
		if(hasWater)
			water.resetWater();
		
		for(int i=0; i<dropZoneCount; i++)
		{
			if(((DestinationPoint) dropZones.get(i)).mode==1)
			{
				((DestinationPoint) dropZones.get(i)).attached.resetPosition();
			}
		}

		for(int i=0; i<flyerCount; i++)
		{
			if(((Flyer) flyers.get(i)).active)
			{
				((Flyer) flyers.get(i)).deactivate();
				
				detachFlyer(((Flyer) flyers.get(i)));
			}
		}

		for(int i=0; i<powerupCount; i++)
		{
			((BodySprite) powerups.get(i)).unfreeze();
		}

		// Matches the initial delay set in loadConfig, so the next spawn is due once the passed
		// clock is past 2.
		timer=2;
	}
	
	public void halt()
	{
		for(int i=0; i<flyerCount; i++)
		{
			((Flyer) flyers.get(i)).x();
		}
		
		for(int i=0; i<dropZoneCount; i++)
		{
			((DestinationPoint) dropZones.get(i)).halt();
		}
		
		if(hasWater)
			water.pause();
	}
	
	// spawn the first free flyer at a spawn point
	private void placeFlyer(Spawner spawner)
	{
		// Only a flyer that is neither active nor holding a body can be reused; if every flyer is
		// busy, nothing spawns.
		for(int i=0; i<flyerCount; i++)
		{
			Flyer thisFlyer=((Flyer) flyers.get(i));
			
			if(thisFlyer.active==false && thisFlyer.hasBody==false)
			{
				int[] ns=spawner.pickSpawnPoint();
				
				thisFlyer.spawnAtPoint(ns, spawner.crazyFlyType, spawner.fromRight);
				game.physicsWorld.queueSpawn(thisFlyer, 0, 0, 64, 64);

				// flash the spawn point
				game.alertIconSprite.e(1f);
				
				// spawn point
				
				if(ns[0]>400)
					game.alertIconSprite.e(768f, ns[1]+48);
				else
					game.alertIconSprite.e(0f, ns[1]+48);
				
				game.alertIconSprite.a(new i(new h(0.4f, 1f, 0.5f, 16f, 16f), new h(0.4f, 0.5f, 1f, 16f, 16f), new h(0.4f, 1f, 0.5f, 16f, 16f), new h(0.4f, 0.5f, 1f, 16f, 16f), new k(0.1f, 1f, 0)));
				
				game.alertIconSprite.b(false);
				game.alertIconSprite.a(true);
				
				game.sfxManager.playAlarm();
				
				break;
			}
		}
	}
	
	// spawn the first free flyer at the height of the taxi
	private void placeFlyerNearTaxi()
	{
		for(int i=0; i<flyerCount; i++)
		{
			Flyer thisFlyer=((Flyer) flyers.get(i));
			
			if(thisFlyer.active==false && thisFlyer.hasBody==false)
			{
				// spawn on the side of the screen the taxi is on
				if(game.player.E()+32>400)
				{
					game.alertIconSprite.e(768f, game.player.F());

					thisFlyer.spawnAt(768+150, (int) game.player.F()-32, 0, true);
				}
				else
				{
					game.alertIconSprite.e(0f, game.player.F());
					thisFlyer.spawnAt(-256, (int) game.player.F()-32, 0, false);
				}

				game.physicsWorld.queueSpawn(thisFlyer, 0, 0, 64, 48);
				
				// flash the spawn point
				game.alertIconSprite.e(1f);
				game.alertIconSprite.a(new i(new h(0.4f, 1f, 0.5f, 16f, 16f), new h(0.4f, 0.5f, 1f, 16f, 16f), new h(0.4f, 1f, 0.5f, 16f, 16f), new h(0.4f, 0.5f, 1f, 16f, 16f), new k(0.1f, 1f, 0)));
				game.alertIconSprite.b(false);
				game.alertIconSprite.a(true);
				
				game.sfxManager.playAlarm();
				
				break;
			}
		}
	}
	
	public SpawnManager(BumbleTaxi game)
	{
		this.game=game;
	}
	
	public void update(float zeSecondsElapsed)
	{		
		// Spawns at most one flyer per call, once the clock passes timer.
		if(maxNumberFlying>0 && timer<zeSecondsElapsed)
		{
			if(flyingHuntPlayer==1)
			{
				placeFlyerNearTaxi();
			}
			else
			{
				// random spawn point
				int ind=d.a(0, spawnPointCount-1);

				placeFlyer(((Spawner) spawnPoints.get(ind)));
			}
			
			// Schedules the next spawn a random delay from now; for example, min 3 and max 6 at
			// time 40 gives a due time of 43 to 46.
			timer=d.a(flyingDelayMin, flyingDelayMax)+zeSecondsElapsed;
		}

		// move the active flyers, detach the bodies of the inactive ones
		for(int i=0; i<flyerCount; i++)
		{
			Flyer ent=(Flyer) flyers.get(i);
			
			if(ent.active)
				ent.updateMovement(zeSecondsElapsed);
			else if(ent.hasBody)
			{
				detachFlyer(ent);
			}
		}
		
		// update the drop zones
		for(int i=0; i<dropZoneCount; i++)
			((DestinationPoint) dropZones.get(i)).update(zeSecondsElapsed);

		if(water!=null)
			water.updateLevel(zeSecondsElapsed);
	}
	
	public void addPowerup(org.anddev.andengine.b.a.a.a.k pSolidTMXProperties, e region)
	{
		BodySprite powerup=new BodySprite(pSolidTMXProperties, region.clone(), game);
	
		powerups.add(powerup);
		
		game.physicsWorld.queueSpawn(powerup, 0, 0, 32, 32);

		game.scene.a(1).a(powerup);
	
		powerupCount=powerups.size();
	}
	
	public void addFlyer(org.anddev.andengine.b.a.a.a.k pSolidTMXProperties, e region)
	{
		Flyer tmpFlyer=new Flyer(region.clone(), pSolidTMXProperties, flyingSpeed);

		tmpFlyer.d(10);
		
		game.scene.a(6).a(tmpFlyer);
		
		flyers.add(tmpFlyer);
	
		flyerCount=flyers.size();
	}
	
	public void addDropZone(DestinationPoint dropZone)
	{
		dropZones.add(dropZone);
		
		dropZoneCount=dropZones.size();
	}
	
	public void addSpawnPoint(org.anddev.andengine.b.a.a.a.k pSolidTMXProperties)
	{
		Spawner tmpSP=new Spawner(pSolidTMXProperties);

		spawnPoints.add(tmpSP);
		spawnPointCount=spawnPoints.size();
	}
	
	public void loadConfig(org.anddev.andengine.b.a.a.a.k pSolidTMXProperties, e region)
	{
		// load up the config info
		org.anddev.andengine.b.a.a.a.i lWallExtraProperties = pSolidTMXProperties.f();
		
		// Values are parsed as short, so star thresholds above 32767 or non-numeric text throw
		// here. HasWater only needs to be present, whatever its value.
		for(int i=0; i<lWallExtraProperties.size(); i++)
		{
			if(((l) lWallExtraProperties.get(i)).a().equals("FlyingDelayMax"))
				flyingDelayMax=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("FlyingDelayMin"))
				flyingDelayMin=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("MaxNumberFlying"))
				maxNumberFlying=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("FlyingHuntPlayer"))
				flyingHuntPlayer=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("FlyingSpeed"))
				flyingSpeed=Float.parseFloat(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("WinAfter"))
				winAfter=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("OneStar"))
				oneStar=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("TwoStars"))
				twoStars=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("ThreeStars"))
				threeStars=Short.parseShort(((l) lWallExtraProperties.get(i)).b());
			else if(((l) lWallExtraProperties.get(i)).a().equals("HasWater"))
				hasWater=true;
			else if(((l) lWallExtraProperties.get(i)).a().equals("Tips"))
			{
				// split the csv string into a array of int
				if(((l) lWallExtraProperties.get(i)).b().length()>0)
				{
					// Tips is a comma-separated list of ints, for example "5,10,20" gives
					// {5,10,20}; an empty value clears tips.
					String data[]=((l) lWallExtraProperties.get(i)).b().split(",");
			
					tips=new int[data.length];
					
					for(int j=0; j<data.length; j++)
					{
						tips[j]=Integer.parseInt(data[j]);
					}
				}
				else
					tips=null;
			}
		}

		timer=2;
		
		// The flyer pool is fixed at MaxNumberFlying, so the pool size caps how many flyers
		// fly at once.
		for(int i=0; i<maxNumberFlying; i++)
		{
			addFlyer(pSolidTMXProperties, region.clone());
		}
		
		if(hasWater)
		{
			water=new Water(game, lWallExtraProperties, game.wavesTexture);

			game.physicsWorld.queueSpawn(water, 0, 0, 800, 480);
		}
	}
}
