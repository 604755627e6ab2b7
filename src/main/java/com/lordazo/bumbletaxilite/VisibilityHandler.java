package com.lordazo.bumbletaxilite;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that toggles the loading view
 */
public class VisibilityHandler extends Handler {
	final BumbleTaxi taxi;

	public VisibilityHandler(BumbleTaxi mainActivity) {
		taxi = mainActivity;
	}

	/* Handle Menu overlay
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// Each message toggles the overlay, so two messages in a row show and then hide it.
		if(taxi.loadingView.getVisibility() == View.GONE) {
			taxi.loadingView.setVisibility(View.VISIBLE);
			// The renderer clears this flag after sending its message, so it is sent only once per
			// show.
			taxi.started = true;		 			// send a message once the first frame is drawn
			taxi.resumed = true;	 				// check the next frames for content
		}
		else {
			/* Pause, hide the overlay and show a help page */
			taxi.scoreManager.hide();
			taxi.loadingView.setVisibility(View.GONE);
			taxi.scene.a((org.anddev.andengine.b.b.f) taxi.helpScene);
			taxi.fadeOverlay.e(0.0f);
			// Hiding the overlay pauses scoring before the help scene is attached and shown.
			System.gc();
			taxi.helpScene.showRandomPage();
		}
	}
}
