package com.lordazo.bumbletaxilite.npc;

class FirstRingListener implements
		org.anddev.andengine.b.c.a.i {
	final Cab cab;

	FirstRingListener(Cab cab) {
		this.cab = cab;
	}

	@Override
	public void a(
			org.anddev.andengine.c.a.c pModifier, Object pItem) {
		// The cast assumes the engine passes the modifier's target as the item.
		onRingEnded(pModifier, (org.anddev.andengine.b.c.c) pItem);
	}

	public void onRingEnded(
			org.anddev.andengine.c.a.c pModifier,
			org.anddev.andengine.b.c.c pItem) {
		// Hides the ring once its scale and fade finish; the ring is reused on the next drop-off.
		cab.ringOne.a(false);
	}
}
