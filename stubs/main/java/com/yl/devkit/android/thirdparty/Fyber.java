/*
 * Stand-in (stubs/) for the Fyber (SponsorPay) offer wall SDK: no ad network is reached. It has
 * the members FyberWrapper calls; every answer reaches the listener later, posted to the main
 * looper. The network's side is set by a run: the coins it credits (creditCoins), each handed out
 * once by the next requestNewCoins.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Fyber {
	/**
	 * Action of the offer wall activity's intent.
	 */
	public static final String ACTION_OFFER_WALL = "com.yl.devkit.android.thirdparty.OFFER_WALL";

	private static Fyber mInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private FyberListener mListener;
	private Activity mActivity;
	private String mAppID;
	private final ArrayList<Double> mCredits = new ArrayList<Double>();

	public static Fyber getInstance() {
		if (mInstance == null) {
			mInstance = new Fyber();
		}
		return mInstance;
	}

	public void setListener(FyberListener listener) {
		mListener = listener;
	}

	/**
	 * The network's side: coins credited to the user, e.g. for an offer completed on the wall.
	 */
	public void creditCoins(double coins) {
		mCredits.add(coins);
	}

	public boolean initialize(Activity activity, String appID, String securityToken) {
		mActivity = activity;
		mAppID = appID;
		return true;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mActivity = activity;
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * Hands each credit not yet handed out to the listener.
	 */
	public void requestNewCoins() {
		for (final Double lCoins : mCredits) {
			mHandler.post(() -> mListener.onCoinsReceived(lCoins));
		}
		mCredits.clear();
	}

	/**
	 * @return the offer wall's intent, or null before initialize.
	 */
	public Intent getIntentForOfferWallActivity(boolean shouldStayOpen) {
		if (mAppID == null) {
			return null;
		}
		return new Intent(ACTION_OFFER_WALL)
				.putExtra("appID", mAppID)
				.putExtra("shouldStayOpen", shouldStayOpen);
	}
}
