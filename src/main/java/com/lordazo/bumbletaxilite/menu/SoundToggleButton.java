package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/**
 * Two-state toggle; frame 0 shows sound on and frame 1 shows sound off.
 */
class SoundToggleButton extends org.anddev.andengine.b.d.e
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
	SoundToggleButton(SettingsPanel owner, float x, float y, org.anddev.andengine.opengl.a.d.e textureRegion)
	{
		super(x, y, textureRegion);
		this.owner = owner;
	}

	/** Handles the onAreaTouched event. Toggles the sound setting. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		if (event.e() == MotionEvent.ACTION_UP)
        {
		   	// A missing key counts as on, so the first tap turns sound off.
		   	if (this.owner.preferences.getBoolean("soundActive", true) == true)
		   	{
		   		// Toggle the sound button
		   		this.owner.soundToggle.b(1);
		   		// Only queued in the editor; it takes effect when commit runs below.
		   		this.owner.prefsEditor.putBoolean("soundActive", false);
		   		
		   		// Play click sound if enabled
				if (this.owner.menu.soundEnabled)
					this.owner.menu.clickSound.d();
		   	}
		   	else
		   	{
		   		// Toggle the sound button
		   		this.owner.soundToggle.b(0);
		   		this.owner.prefsEditor.putBoolean("soundActive", true);
		   		
		   		// Play click sound if enabled
				if (this.owner.menu.soundEnabled)
					this.owner.menu.clickSound.d();
		   	}
			// Writes the change at once, so the next tap reads the new value.
			this.owner.prefsEditor.commit();
        }
		return true;
	}
}
