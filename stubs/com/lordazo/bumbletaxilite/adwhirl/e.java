// Stand-in for the ad service (AdWhirl): no ads are fetched or shown.
package com.lordazo.bumbletaxilite.adwhirl;

/** Callback interface of the ad layout; the stand-in never calls it. */
public interface e
{
	void a();
}
