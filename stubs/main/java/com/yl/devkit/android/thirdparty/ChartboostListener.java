/*
 * Stand-in (stubs/) for the Chartboost SDK's listener: the events ChartboostWrapper handles.
 */
package com.yl.devkit.android.thirdparty;

/**
 * The Chartboost stub raises only the interstitial cached, shown, hidden and closed events.
 */
public interface ChartboostListener {
	void onMoreAppsShown(String location);

	void onMoreAppsHidden(String location);

	void onMoreAppsClosed(String location);

	void onMoreAppsClicked(String location);

	void onMoreAppsCached(boolean result, String location);

	void onInterstitialShown(String location);

	void onInterstitialHidden(String location);

	void onInterstitialClosed(String location);

	void onInterstitialClicked(String location);

	void onInterstitialCached(boolean result, String location);
}
