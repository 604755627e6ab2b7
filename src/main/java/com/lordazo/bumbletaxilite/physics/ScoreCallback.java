package com.lordazo.bumbletaxilite.physics;

class ScoreCallback implements org.anddev.andengine.b.c.a.i
{
	final GameScene scene;
	
	ScoreCallback(GameScene scene)
	{
		this.scene = scene;
	}
	
	public void a(final org.anddev.andengine.c.a.c pTimerHandler, final Object pCallbackData) {
		// The score line is changed on the UI thread, not in the modifier callback.
		showScorePop(pTimerHandler, (org.anddev.andengine.b.c.c) pCallbackData);
	}
	
	public void showScorePop(final org.anddev.andengine.c.a.c pTimerHandler, final org.anddev.andengine.b.c.c pSpriteCaller) {
		scene.game.runOnUiThread(new ScoreUpdater(this));
	}
}
