/*
 * Stand-in (stubs/) for the Tapjoy SDK (display ads, fullscreen video, offer wall, points): no ad
 * network is reached. It has the members TapjoyWrapper calls; every answer reaches the listener
 * later, posted to the main looper. The network's side is set by a run: whether a request is
 * filled (setFilled) and the points the user earns (earnPoints), seen at the next resume as an
 * earn event followed by the new balance. A display ad is an empty 320x50 web view.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

public class Tapjoy {
	private static Tapjoy mInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private TapjoyListener mListener;
	private Activity mActivity;
	private boolean mFilled = true;
	private boolean mFullScreenAdReady = false;
	private String mCurrencyName;
	private int mEarnedPoints = 0;
	private int mPointTotal = 0;

	public static Tapjoy getInstance() {
		if (mInstance == null) {
			mInstance = new Tapjoy();
		}
		return mInstance;
	}

	public void setListener(TapjoyListener listener) {
		mListener = listener;
	}

	/**
	 * The network's side: whether the next ad requests are filled.
	 */
	public void setFilled(boolean filled) {
		mFilled = filled;
	}

	/**
	 * The network's side: the user earns amount of currencyName, e.g. on the offer wall.
	 */
	public void earnPoints(String currencyName, int amount) {
		mCurrencyName = currencyName;
		mEarnedPoints += amount;
	}

	public boolean initialize(Activity activity, String appID, String secretKey) {
		mActivity = activity;
		mHandler.post(() -> mListener.onConnected(true));
		return true;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mActivity = activity;
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	/**
	 * Points earned since the last resume are told: the earn event, then the new balance.
	 */
	public void onResume() {
		if (mEarnedPoints == 0) {
			return;
		}
		final int lEarnedPoints = mEarnedPoints;
		final int lPointTotal = mPointTotal += mEarnedPoints;
		final String lCurrencyName = mCurrencyName;
		mEarnedPoints = 0;
		mHandler.post(() -> {
			mListener.onEarnedTapPoints(lEarnedPoints);
			mListener.onPointsResponse(true, lCurrencyName, lPointTotal);
		});
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * @return false when the request cannot start: no activity.
	 */
	public boolean getDisplayAd(String currencyID) {
		if (mActivity == null) {
			return false;
		}
		final WebView lView = mFilled ? new WebView(mActivity) : null;
		if (lView != null) {
			lView.setLayoutParams(new ViewGroup.LayoutParams(320, 50));
		}
		mHandler.post(() -> mListener.onDisplayAdResponse(lView != null, lView));
		return true;
	}

	/**
	 * @return false when the request cannot start: no activity.
	 */
	public boolean getFullScreenAd(String currencyID) {
		if (mActivity == null) {
			return false;
		}
		final boolean lFilled = mFilled;
		mHandler.post(() -> {
			mFullScreenAdReady = lFilled;
			mListener.onFullScreenAdResponse(lFilled);
		});
		return true;
	}

	/**
	 * Plays the fetched fullscreen ad in a view that opens and closes; with none fetched, a video
	 * error.
	 */
	public void showFullScreenAd() {
		final boolean lReady = mFullScreenAdReady;
		mFullScreenAdReady = false;
		mHandler.post(() -> {
			if (!lReady) {
				mListener.onVideoError();
				return;
			}
			mListener.onViewShown();
			mListener.onVideoStarted();
			mListener.onVideoCompleted();
			mListener.onViewClosed();
		});
	}

	/**
	 * Opens the offer wall's view, which the user then closes.
	 */
	public void showOffers() {
		mHandler.post(() -> {
			mListener.onViewShown();
			mListener.onViewClosed();
		});
	}
}
