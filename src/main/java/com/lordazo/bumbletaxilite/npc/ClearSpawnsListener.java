/*
 * Animation-end callback that calls respawn on the bee given at construction.
 */
package com.lordazo.bumbletaxilite.npc;

class ClearSpawnsListener implements
		org.anddev.andengine.b.d.a {

	final Bee bee;

	ClearSpawnsListener(Bee bee) {
		this.bee = bee;
	}

	@Override
	public void a(org.anddev.andengine.b.d.b pAnimatedSprite) {
		bee.respawn();
	}

}
