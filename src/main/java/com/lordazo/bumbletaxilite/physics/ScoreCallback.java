/*
 * Callback given to the score pop in GameScene.update. It ignores its arguments and posts a
 * ScoreUpdater through game.runOnUiThread.
 */
package com.lordazo.bumbletaxilite.physics;

class ScoreCallback implements org.anddev.andengine.b.c.a.i
{
	final GameScene scene;
	
	ScoreCallback(GameScene scene)
	{
		this.scene = scene;
	}
	
	public void a(final org.anddev.andengine.c.a.c pModifier, final Object pItem) {
		showScorePop(pModifier, (org.anddev.andengine.b.c.c) pItem);
	}
	
	public void showScorePop(final org.anddev.andengine.c.a.c pModifier, final org.anddev.andengine.b.c.c pItem) {
		scene.game.runOnUiThread(new ScoreUpdater(this));
	}
}
