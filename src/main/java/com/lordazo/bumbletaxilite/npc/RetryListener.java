/*
 * Loops the cab's idle animation: playIdle registers this listener, which calls playIdle again.
 */
package com.lordazo.bumbletaxilite.npc;

class RetryListener implements
		org.anddev.andengine.b.d.a {

	final Cab cab;

	RetryListener(Cab cab) {
		this.cab = cab;
	}

	@Override
	public void a(org.anddev.andengine.b.d.b pAnimatedSprite) {
		cab.playIdle();
	}
}
