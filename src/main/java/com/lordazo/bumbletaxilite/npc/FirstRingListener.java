package com.lordazo.bumbletaxilite.npc;

class FirstRingListener implements
		org.anddev.andengine.b.c.a.i {
	final Cab cab;

	FirstRingListener(Cab cab) {
		this.cab = cab;
	}

	@Override
	public void a(
			org.anddev.andengine.c.a.c arg0, Object arg1) {
		// The cast assumes the engine passes the modifier's target in arg1.
		onRingEnded(arg0, (org.anddev.andengine.b.c.c) arg1);
	}

	public void onRingEnded(
			org.anddev.andengine.c.a.c arg0,
			org.anddev.andengine.b.c.c arg1) {
		// Hides the ring once its scale and fade finish; the ring is reused on the next drop-off.
		cab.ringOne.a(false);
	}
}
