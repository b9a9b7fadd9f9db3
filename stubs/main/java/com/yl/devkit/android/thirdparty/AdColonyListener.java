/*
 * Stand-in (stubs/) for the AdColony SDK's listener: the events AdColonyWrapper handles.
 */
package com.yl.devkit.android.thirdparty;

public interface AdColonyListener {
	void onAdAvailabilityChanged(boolean state, String zoneID);

	void onAdStarted();

	void onAdFinished();

	void onV4VCReward(boolean success, String currencyName, int currencyReward);
}
