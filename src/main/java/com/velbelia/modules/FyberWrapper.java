package com.velbelia.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.yl.devkit.android.thirdparty.Fyber;
import com.yl.devkit.android.thirdparty.FyberListener;

import junit.framework.Assert;

/**
 * Singleton wrapper for the Fyber offer wall. NAME is the identifier Native receives for this
 * network.
 */
public class FyberWrapper extends Module implements AdInterface {
	private final static String TAG = "SponsorPayWrapper";
	public final static String NAME = "SponsorPay";
	/**
	 * Request code used when the offer wall Activity is started.
	 */
	private final static int REQUEST_CODE_OFFERWALL = 512;
	
	private static FyberWrapper mInstance;
	
	private Fyber              mFyber;
	/**
	 * Coins received since the last requestCoins() call.
	 */
	private int                mPoints;

	/**
	 * Get singleton instance
	 */
	public static FyberWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new FyberWrapper();
		}
		return mInstance;
	}

	/**
	 * Create singleton instance
	 */
	private FyberWrapper() {
		mFyber = Fyber.getInstance();
		mFyber.setListener(new FyberListener() {
			@Override
			public void onCoinsReceived(double coins) {
				Log.d(TAG, "onCoinsReceived()"
						+ "\n  amount: " + coins);
				// Each amount is cut to an int on its own, so 2.7 adds 2 and two callbacks of 0.5
				// add nothing.
				mPoints += (int) coins;
			}
		});
		mPoints = 0;
	}
	
	/**
	 * Wrapper for onCreate()
	 * 
	 * @param activity Activity
	 * @param savedInstanceState Saved instance state
	 */
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		Assert.assertNotNull(activity);
		
		mFyber.onCreate(activity, savedInstanceState);
	}

	/**
	 * Wrapper for onDestroy()
	 */
	@Override
	public void onDestroy() {
		mFyber.onDestroy();
	}
	
	/**
	 * Wrapper for onPause()
	 */
	@Override
	public void onPause() {
		mFyber.onPause();
	}
	
	/**
	 * Wrapper for onResume()
	 */
	@Override
	public void onResume() {
		// Every resume, including the return from the offer wall, asks Fyber for new coins after
		// its own onResume().
		mFyber.onResume();
		
		// New coins request. 
		mFyber.requestNewCoins();
	}
	
	@Override
	public void loadBanner(BannerType bannerType) {
		// Not supported
	}
	
	@Override
	public void showBanner(BannerType bannerType) {
		// Not supported
	}
	
	@Override
	public void hideBanner(BannerType bannerType) {
		// Not supported
	}
	
	@Override
	public void loadVideo() {
		// Not supported
	}
	
	@Override
	public void showVideo() {
		// Not supported
	}
	
	@Override
	public void showOffersWall() {
		Log.i(TAG, "showOffersWall()");

		// Get intent for Activity
		Intent lIntent = mFyber.getIntentForOfferWallActivity(true);
		// If either the Intent or the Activity is missing, the wall is not shown and Native is not
		// told.
		if (lIntent == null) {
			Log.e(TAG, "Cannot get Intent for OfferWall Activity.");
			return;
		}

		// Get Activity
		Activity lActivity = mFyber.getActivity();
		if (lActivity == null) {
			Log.e(TAG, "Cannot get Activity.");
			return;
		}

		lActivity.startActivityForResult(lIntent, REQUEST_CODE_OFFERWALL);
	}
	
	@Override
	public void requestCoins() {
		Log.i(TAG, "requestCoins()");

		// Send points if available
		if (mPoints != 0) {
			// The pending total is sent once and then cleared. Nothing is sent while it is 0.
			Native.onAdPointsReceived(NAME, mPoints);
			mPoints = 0;
		}
	}
	
	/**
	 * Initialize module
	 * 
	 * @param activity Current activity.
	 * @param appID Application ID
	 * @param securityToken Security Token between publisher and SponsorPay
	 */
	public boolean initialize(Activity activity, String appID, String securityToken) {
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());
		Assert.assertNotNull(securityToken);
		// The token is required but is never written to the log.
		Assert.assertFalse(securityToken.isEmpty());

		// Log initialization information
		Log.i(TAG, "initialize()"
				+ "\n  appID: " + appID);

		// Initialize
		if (!mFyber.initialize(activity, appID, securityToken)) {
			Log.e(TAG, "Initialization error.");
			return false;
		}
		
		Log.d(TAG, "Initialized.");
		return true;
	}
}
