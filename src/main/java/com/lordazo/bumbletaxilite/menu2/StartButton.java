/*
 * Menu item whose a() gives the inherited a(...) a pair of 0.1-second steps, 1 to 0.8 and back,
 * only on the first call per cycle.
 */
package com.lordazo.bumbletaxilite.menu2;

class StartButton extends org.anddev.andengine.b.b.b.b.b
{
	private boolean applied = false;
	final MenuScene menu;
	
	StartButton(MenuScene menu, int id, org.anddev.andengine.opengl.a.d.b region)
	{
		super(id, region);
		this.menu = menu;
	}
	
	@Override public void a()
	{
		if(!applied)
		{
			a(new org.anddev.andengine.b.c.a.b(
					new org.anddev.andengine.b.c.a.g(0.1f,1, 0.8f), 
					new org.anddev.andengine.b.c.a.g(0.1f,0.8f, 1)));
			applied = true;
		}
		super.a();
	}
	
	@Override public void b()
	{
		// Resetting here lets the pair be applied again on the next a().
		applied = false;
		l(1);
		N();
		super.b();
	}
}
