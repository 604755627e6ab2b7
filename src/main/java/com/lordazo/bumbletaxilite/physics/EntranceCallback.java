/*
 * Timer callback that, when fired, moves highScoreText from y 5 to -50 and scoreText from y 35 to
 * 5 over 2 s, using the scene's easeOut.
 */
package com.lordazo.bumbletaxilite.physics;

class EntranceCallback implements org.anddev.andengine.f.c.b.a
{
	final GameScene scene;
	
	EntranceCallback(GameScene scene)
	{
		this.scene = scene;
	}
	
	public void a(final org.anddev.andengine.f.c.b.b pTimerHandler)
	{	
		scene.highScoreText.a(new org.anddev.andengine.b.c.a.m(2, 5, 5, 5, -50, scene.easeOut));
		scene.scoreText.a(new org.anddev.andengine.b.c.a.m(2, 5, 5, 35, 5, scene.easeOut));
	}
}
