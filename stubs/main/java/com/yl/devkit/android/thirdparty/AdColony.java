/*
 * Stand-in (stubs/) for the AdColony rewarded video SDK: no ad network is reached. It has the
 * members AdColonyWrapper calls; every answer reaches the listener later, posted to the main
 * looper. The network's side is set by a run: what a finished video in a zone rewards
 * (setZoneReward); a zone with no reward set answers an unsuccessful reward.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class AdColony {
	private static AdColony mInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AdColonyListener mListener;
	private final HashMap<String, String> mCurrencyNames = new HashMap<String, String>();
	private final HashMap<String, Integer> mRewards = new HashMap<String, Integer>();

	public static AdColony getInstance() {
		if (mInstance == null) {
			mInstance = new AdColony();
		}
		return mInstance;
	}

	public void setListener(AdColonyListener listener) {
		mListener = listener;
	}

	/**
	 * The network's side: a video finished in zoneID rewards amount of currencyName.
	 */
	public void setZoneReward(String zoneID, String currencyName, int amount) {
		mCurrencyNames.put(zoneID, currencyName);
		mRewards.put(zoneID, amount);
	}

	/**
	 * Every zone given becomes available.
	 */
	public boolean initialize(Activity activity, String appID, String[] zoneIDs) {
		for (final String lZoneID : zoneIDs) {
			mHandler.post(() -> mListener.onAdAvailabilityChanged(true, lZoneID));
		}
		return true;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * Plays a video in zoneID: started, finished, then the zone's reward.
	 */
	public void showV4VCVideo(String zoneID, boolean showPrePopup, boolean showPostPopup) {
		final String lCurrencyName = mCurrencyNames.get(zoneID);
		final Integer lReward = mRewards.get(zoneID);
		mHandler.post(() -> {
			mListener.onAdStarted();
			mListener.onAdFinished();
			mListener.onV4VCReward(lReward != null, lCurrencyName, lReward != null ? lReward : 0);
		});
	}
}
