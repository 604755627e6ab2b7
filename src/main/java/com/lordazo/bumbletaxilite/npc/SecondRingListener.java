/*
 * Runs when the modifier sequence started in drown finishes, hiding the cab's ringTwo after it has
 * scaled up and faded out.
 */
package com.lordazo.bumbletaxilite.npc;

class SecondRingListener implements
		org.anddev.andengine.b.c.a.i {
	final Cab cab;

	SecondRingListener(Cab cab) {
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
		cab.ringTwo.a(false);
	}

}
