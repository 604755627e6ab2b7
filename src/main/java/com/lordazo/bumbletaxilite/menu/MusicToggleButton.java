package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/**
 * Two-state toggle; frame 0 shows music on and frame 1 shows it off.
 */
class MusicToggleButton extends org.anddev.andengine.b.d.e
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** The owner menu. */
	final SettingsPanel owner;
	
	
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** Constructor. */
	MusicToggleButton(SettingsPanel owner, float x, float y, org.anddev.andengine.opengl.a.d.e textureRegion)
	{
		super(x, y, textureRegion);
		this.owner = owner;
	}

	/** Handles the onAreaTouched event. Toggles the music setting. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		if (event.e() == MotionEvent.ACTION_UP)
        {
		   	// A missing key counts as on, matching the default the fade watcher uses to start
		   	// music.
		   	if (this.owner.preferences.getBoolean("musicActive", true) == true)
		   	{
		   		// Frame 1 shows music off.
		   		this.owner.musicToggle.b(1);
		   		this.owner.prefsEditor.putBoolean("musicActive", false);
		   		
		   		// Play click sound if enabled
				if (this.owner.menu.soundEnabled)
					this.owner.menu.clickSound.d();
		   	}
		   	else
		   	{
		   		this.owner.musicToggle.b(0);
		   		// Only queued in the editor; it takes effect when commit runs below.
		   		this.owner.prefsEditor.putBoolean("musicActive", true);
		   		
		   		// Play click sound if enabled
				if (this.owner.menu.soundEnabled)
					this.owner.menu.clickSound.d();
		   	}
			// Writes the change at once, so the next tap and the next resume read the new value.
			this.owner.prefsEditor.commit();
        }
		return true;
	}
}
