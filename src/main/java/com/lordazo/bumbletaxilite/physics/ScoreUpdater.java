/*
 * Runnable posted by ScoreCallback. It gives scoreText two 0.25-second steps, 1 to 1.5 and back,
 * then rewrites it with the current totalScore.
 */
package com.lordazo.bumbletaxilite.physics;

class ScoreUpdater implements Runnable
{
	final ScoreCallback owner;
	
	ScoreUpdater(ScoreCallback owner)
	{
		this.owner = owner;
	}
	
	public void run() {
		owner.scene.scoreText.a(new org.anddev.andengine.b.c.a.b(
				new org.anddev.andengine.b.c.a.g(0.25f,1,1.5f), 
				new org.anddev.andengine.b.c.a.g(0.25f,1.5f,1)));
		owner.scene.scoreText.a("SCORE: "+owner.scene.totalScore);
	}
}
