package com.lordazo.bumbletaxilite.menu;

import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/**
 * Two-state toggle; frame 0 shows vibration on and frame 1 shows it off.
 */
class VibratorToggleButton extends org.anddev.andengine.b.d.e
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
	VibratorToggleButton(SettingsPanel owner, float x, float y, org.anddev.andengine.opengl.a.d.e textureRegion)
	{
		super(x, y, textureRegion);
		this.owner = owner;
	}

	/** Handles the onAreaTouched event. Toggles the vibrator setting. */
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY)
	{
		if (event.e() == MotionEvent.ACTION_UP)
        {
		   	// A missing key counts as on, so the first tap turns vibration off.
		   	if (this.owner.preferences.getBoolean("vibratorActive", true) == true)
		   	{
		   		// Toggle the vibrator button
		   		this.owner.vibratorToggle.b(1);
		   		// Only queued in the editor; it takes effect when commit runs below.
		   		this.owner.prefsEditor.putBoolean("vibratorActive", false);
		   		
		   		// Play click sound if enabled
				if (this.owner.menu.soundEnabled)
					this.owner.menu.clickSound.d();
		   	}
		   	else
		   	{
		   		// Toggle the vibrator button
		   		this.owner.vibratorToggle.b(0);
		   		this.owner.prefsEditor.putBoolean("vibratorActive", true);
		   		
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
