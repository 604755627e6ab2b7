package com.lordazo.bumbletaxilite.menu;

import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.f.b.a_2;

class ScreenFadeWatcher extends org.anddev.andengine.b.b.f
{
	/*=======================================================
	 *  I N S T A N C E   V A R I A B L E S
	 *======================================================= */
	/** Reference to the owning object. */
	final MainMenu menu;
	
	
	
	/*=======================================================
	 *  C O N S T R U C T O R
	 *======================================================= */
	/** Constructor. */
	ScreenFadeWatcher(MainMenu owner, int layerCount)
	{
		super(layerCount);
		this.menu = owner;
	}

	/**
	 * While the menu is resuming, samples one pixel each frame to find when the screen stops being
	 * black.
	 */
	@Override
	protected void b(GL10 gl, a_2 pCamera)
    {
		if (this.menu.resumed)
		{
			// Check if the screen is black
			ByteBuffer pixel = ByteBuffer.allocateDirect(4);
			pixel.order(ByteOrder.nativeOrder());
			// Reads a single RGBA pixel at (10, 10); only the three colour bytes are tested, alpha
			// is ignored.
			gl.glReadPixels(10, 10, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixel);
			byte pixelData[] = new byte[4];
			pixel.get(pixelData);
			if (pixelData[0] != 0 || pixelData[1] != 0 || pixelData[2] != 0)
			{
				// Start music once the screen is no longer black
				if (this.menu.preferences.getBoolean("musicActive", true))
					this.menu.music.e();
				// Cleared so music starts and the check runs only once per resume.
				this.menu.resumed = false;
				if (this.menu.showGameCompletedScreen)
				{
	            	// Ask the menu handler to show the game completed message
					this.menu.showGameCompletedScreen = false;
					Message message = Message.obtain();
		            // arg1 3 is the request the menu handler treats as the game completed message.
		            message.arg1 = 3;
		            this.menu.menuHandler.sendMessage(message);
				}
			}
			// Clears to black while resuming, so any colour seen must come from drawn content.
			gl.glClearColor(0, 0, 0, 0);
		}
		// The base step always runs, whether or not the check was done.
		super.b(gl, pCamera);
    }
}
