package com.lordazo.bumbletaxilite.npc;

class ThirdRingListener implements
		org.anddev.andengine.b.c.a.i {
	final Cab cab;

	ThirdRingListener(Cab cab) {
		this.cab = cab;
	}

	@Override
	public void a(
			org.anddev.andengine.c.a.c arg0, Object arg1) {
		onRingEnded(arg0, (org.anddev.andengine.b.c.c) arg1);
	}

	public void onRingEnded(
			org.anddev.andengine.c.a.c arg0,
			org.anddev.andengine.b.c.c arg1) {
		// Hides the third ring for reuse.
		cab.ringThree.a(false);
	}

}
