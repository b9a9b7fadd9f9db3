/*
 * Stand-in (stubs/) for the Flurry ads SDK's listener: the events FlurryWrapper handles.
 */
package com.yl.devkit.android.thirdparty;

public interface FlurryListener {
	void onAdReceive(boolean result, String adSpace);

	void onAdOpened(String adSpace);

	void onAdClosed(String adSpace);

	void onAdClicked(String adSpace);
}
