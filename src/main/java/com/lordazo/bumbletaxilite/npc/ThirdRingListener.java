/*
 * Runs when the ring modifier sequence from showRingAt finishes, hiding ringThree until showRingAt
 * places and shows it again.
 */
package com.lordazo.bumbletaxilite.npc;

class ThirdRingListener implements
		org.anddev.andengine.b.c.a.i {
	final Cab cab;

	ThirdRingListener(Cab cab) {
		this.cab = cab;
	}

	@Override
	public void a(
			org.anddev.andengine.c.a.c pModifier, Object pItem) {
		onRingEnded(pModifier, (org.anddev.andengine.b.c.c) pItem);
	}

	public void onRingEnded(
			org.anddev.andengine.c.a.c pModifier,
			org.anddev.andengine.b.c.c pItem) {
		cab.ringThree.a(false);
	}

}
