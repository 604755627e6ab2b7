/*
 * Turns a map object into a flying-opponent spawn area: an optional CrazyFly property sets
 * crazyFlyType, b() above 400 picks the right side (X 928) and anything else the left (X -256),
 * and c() to c()+e() bounds Y. pickSpawnPoint calls c.d.a(0, maxY) again and again until the value
 * reaches minY.
 */
package com.lordazo.bumbletaxilite.npc;

/**
 * Bumble Taxi Lite - Spawner.java
 * 
 * Defines a flying opponent spawn point in the game.
 */
public class Spawner {
	//Properties
	private final int spawnX;
	private final int minY;
	private final int maxY;
	public short crazyFlyType = 0;
	private int spawnY;
	public final boolean fromRight;
	
	public Spawner(final org.anddev.andengine.b.a.a.a.k spawnObject) {
		final org.anddev.andengine.b.a.a.a.i prop = spawnObject.f();
		
		for(int i = 0; i < prop.size(); ++i) {
			if(((org.anddev.andengine.b.a.a.a.l) prop.get(i)).a().equals("CrazyFly")) {
				crazyFlyType = Short.parseShort(((org.anddev.andengine.b.a.a.a.l) prop.get(i)).b());
			}
		}
		if(spawnObject.b() > 400) {
			fromRight = true;
			spawnX = 928;
		} else {
			fromRight = false;
			spawnX = -256;
		}
		
		minY = spawnObject.c();
		maxY = minY + spawnObject.e();
	}
	
	public int[] pickSpawnPoint() {
		spawnY = org.anddev.andengine.c.d.a(0,maxY);
		while(spawnY < minY) {
			spawnY = org.anddev.andengine.c.d.a(0,maxY);
		}
		return new int[]{spawnX, spawnY};
	}
}
