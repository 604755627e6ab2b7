/*
 * Splash setup for the engine's base splash activity: splash logo image, landscape orientation,
 * MainMenu as the next activity, plus three fixed float settings.
 */
package com.lordazo.bumbletaxilite;

import android.os.Bundle;

import com.lordazo.bumbletaxilite.menu.MainMenu;

import org.anddev.andengine.opengl.a.c.b;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class SplashScreen extends BaseSplashActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A zero-zero transition right after creation means the splash opens without the default
		// activity animation.
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected float l() {
		return 3;
	}

	@Override
	protected Class m() {
		return MainMenu.class;
	}

	@Override
	protected b k() {
		return new org.anddev.andengine.opengl.a.c.a_2(this, "gfx/splash_logo.png");
	}
	
	@Override
	protected org.anddev.andengine.f.a.a_2 j() {
		return org.anddev.andengine.f.a.a_2.LANDSCAPE;
	}

	@Override
	protected float n() {
		return 0.7f;
	}

	@Override
	protected float o() {
		return 0.9f;
	}
	
}
