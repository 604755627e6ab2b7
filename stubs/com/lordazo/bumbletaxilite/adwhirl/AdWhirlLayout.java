// Stand-in for the ad service (AdWhirl): an empty view that shows no ad and makes no network calls.
package com.lordazo.bumbletaxilite.adwhirl;

import android.app.Activity;
import android.widget.FrameLayout;

/** Ad banner view; it stays empty. */
public class AdWhirlLayout extends FrameLayout
{
	public AdWhirlLayout(Activity activity, String sdkKey)
	{
		super(activity);
	}

	/** Sets the callback interface; unused, since no ad ever loads. */
	public void a(e callback) {}

	/** Sets the max ad width in pixels; ignored. */
	public void a(int width) {}

	/** Sets the max ad height in pixels; ignored. */
	public void b(int height) {}
}
