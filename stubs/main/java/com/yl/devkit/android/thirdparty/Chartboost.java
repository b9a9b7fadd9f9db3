/*
 * Stand-in (stubs/) for the Chartboost interstitial SDK: no ad network is reached. It has the
 * members ChartboostWrapper calls; every answer reaches the listener later, posted to the main
 * looper. The network's side is set by a run: whether a cache request is filled (setFilled).
 * A cached interstitial is shown once; the back key closes a shown one.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {
	private static Chartboost mInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ChartboostListener mListener;
	private boolean mFilled = true;
	private boolean mCached = false;
	private boolean mShown = false;
	private String mShownLocation;

	public static Chartboost getInstance() {
		if (mInstance == null) {
			mInstance = new Chartboost();
		}
		return mInstance;
	}

	public void setListener(ChartboostListener listener) {
		mListener = listener;
	}

	/**
	 * The network's side: whether the next cache requests are filled.
	 */
	public void setFilled(boolean filled) {
		mFilled = filled;
	}

	public boolean initialize(Activity activity, String appID, String appSignature) {
		return true;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void cacheInterstitial(final String location) {
		final boolean lFilled = mFilled;
		mHandler.post(() -> {
			mCached = lFilled;
			mListener.onInterstitialCached(lFilled, location);
		});
	}

	/**
	 * Shows the cached interstitial; with none cached nothing is shown.
	 */
	public void showInterstitial(final String location) {
		if (!mCached) {
			return;
		}
		mCached = false;
		mShown = true;
		mShownLocation = location;
		mHandler.post(() -> mListener.onInterstitialShown(location));
	}

	/**
	 * Closes a shown interstitial.
	 *
	 * @return true when one was shown.
	 */
	public boolean onBackPressed() {
		if (!mShown) {
			return false;
		}
		mShown = false;
		final String lLocation = mShownLocation;
		mHandler.post(() -> {
			mListener.onInterstitialHidden(lLocation);
			mListener.onInterstitialClosed(lLocation);
		});
		return true;
	}
}
