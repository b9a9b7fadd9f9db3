/*
 * Stand-in (stubs/) for the Flurry ads SDK: no ad network is reached. It has the members
 * FlurryWrapper calls; every answer reaches the listener later, posted to the main looper. The
 * network's side is set by a run: whether a fetch is filled (setFilled). A filled ad is a plain
 * placeholder view, shown in the layout that displayAd is given.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class Flurry {
	public enum AdSize {
		BANNER_BOTTOM,
		BANNER_TOP,
		FULLSCREEN
	}

	private static Flurry mInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private FlurryListener mListener;
	private Activity mActivity;
	private boolean mFilled = true;
	private final HashMap<String, View> mReadyAds = new HashMap<String, View>();
	private final HashMap<String, View> mShownAds = new HashMap<String, View>();

	public static Flurry getInstance() {
		if (mInstance == null) {
			mInstance = new Flurry();
		}
		return mInstance;
	}

	public void setListener(FlurryListener listener) {
		mListener = listener;
	}

	/**
	 * The network's side: whether the next fetches are filled.
	 */
	public void setFilled(boolean filled) {
		mFilled = filled;
	}

	public boolean initialize(Activity activity, Bundle settings) {
		mActivity = activity;
		return true;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mActivity = activity;
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * Fetches an ad for adSpace.
	 *
	 * @return false when the fetch cannot start: no activity or no layout.
	 */
	public boolean fetchAd(final String adSpace, ViewGroup layout, AdSize adSize) {
		if (mActivity == null || layout == null) {
			return false;
		}
		final View lAd = mFilled ? newAdView(adSize) : null;
		mHandler.post(() -> {
			if (lAd != null) {
				mReadyAds.put(adSpace, lAd);
			}
			mListener.onAdReceive(lAd != null, adSpace);
		});
		return true;
	}

	public boolean isAdReady(String adSpace) {
		return mReadyAds.containsKey(adSpace);
	}

	/**
	 * Shows the ready ad of adSpace in layout; the ad is used up.
	 */
	public void displayAd(final String adSpace, ViewGroup layout) {
		View lAd = mReadyAds.remove(adSpace);
		if (lAd == null || layout == null) {
			return;
		}
		layout.addView(lAd);
		mShownAds.put(adSpace, lAd);
		mHandler.post(() -> mListener.onAdOpened(adSpace));
	}

	/**
	 * Removes the shown ad of adSpace; with none shown nothing happens.
	 */
	public void removeAd(final String adSpace, ViewGroup layout) {
		View lAd = mShownAds.remove(adSpace);
		if (lAd == null) {
			return;
		}
		((ViewGroup) lAd.getParent()).removeView(lAd);
		mHandler.post(() -> mListener.onAdClosed(adSpace));
	}

	/**
	 * A placeholder ad: a banner is a 50 dp strip at the top or bottom, a fullscreen ad fills the
	 * layout, each in its own colour.
	 */
	private View newAdView(AdSize adSize) {
		int lBannerHeight = (int) (50 * mActivity.getResources().getDisplayMetrics().density);
		View lAd = new View(mActivity);
		switch (adSize) {
		case BANNER_BOTTOM:
			lAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lBannerHeight, Gravity.BOTTOM));
			lAd.setBackgroundColor(Color.rgb(40, 110, 200));
			break;
		case BANNER_TOP:
			lAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lBannerHeight, Gravity.TOP));
			lAd.setBackgroundColor(Color.rgb(40, 160, 80));
			break;
		case FULLSCREEN:
			lAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			lAd.setBackgroundColor(Color.rgb(60, 60, 60));
			break;
		}
		return lAd;
	}
}
