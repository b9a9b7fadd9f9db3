/*
 * Bridges a rewarded-video SDK to the native layer through one lazily created instance. Activity
 * lifecycle calls are forwarded to the SDK, and the SDK listener's callbacks become Native open
 * and close notifications. Rewards the SDK grants build up in a counter until requestCoins() hands
 * the total to Native and resets it. initialize() has to run before showVideo(), because it stores
 * the zone ID that showVideo() passes to the SDK.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.yl.devkit.android.thirdparty.AdColony;
import com.yl.devkit.android.thirdparty.AdColonyListener;

import junit.framework.Assert;

public class AdColonyWrapper extends Module implements AdInterface {
	private final static String TAG = "AdColonyWrapper";
	public final static String NAME = "AdColony";
	
	/**
	 * Created on the first getInstance() call, so the SDK listener is registered once and every
	 * caller shares the same listener and reward counter.
	 */
	private static AdColonyWrapper              mInstance;
	private        AdColony                     mAdColony;
	private        String                       mZoneID;    //<! Zone ID
	/**
	 * Sum of successful rewards not yet reported; for example, rewards of 5 and 10 make it 15
	 * until requestCoins() sends 15 and sets it back to 0.
	 */
	private        int                          mAvailableReward;
	
	/**
	 * Get singleton instance
	 */
	public static AdColonyWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new AdColonyWrapper();
		}
		return mInstance;
	}

	/**
	 * Create singleton instance
	 */
	private AdColonyWrapper() {
		mAdColony = AdColony.getInstance();
		// Registered in the constructor, so the listener is in place before initialize() or any
		// lifecycle call can reach the SDK through this wrapper.
		mAdColony.setListener(new AdColonyListener() {
			@Override
			public void onAdAvailabilityChanged(boolean state, String zoneID) {
				Log.d(TAG, "onAdAvailabilityChanged()"
						+ "\n  available: " + state
						+ "\n  zoneId: " + zoneID);
			}
			
			@Override
			public void onAdStarted() {
				Log.d(TAG, "onAdStarted()");

				Native.onAdDidOpen(NAME);
			}
			
			@Override
			public void onAdFinished() {
				Log.d(TAG, "onAdFinished()");

				Native.onAdDidClose(NAME);
			}
			
			@Override
			public void onV4VCReward(boolean success, String currencyName, int currencyReward) {
				Log.d(TAG, "onV4VCReward()"
						+ "\n  success: " + success
						+ "\n  name: " + currencyName
						+ "\n  amount: " + currencyReward);
				// A failed reward is only logged; only successful rewards add to the pending
				// total.
				if (success) {
					mAvailableReward += currencyReward;
				}
			}
		});
		mZoneID = null;
		mAvailableReward = 0;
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

		mAdColony.onCreate(activity, savedInstanceState);
	}
	
	/**
	 * Wrapper for onDestroy()
	 */
	@Override
	public void onDestroy() {
		mAdColony.onDestroy();
	}
	
	/**
	 * Wrapper for onPause()
	 */
	@Override
	public void onPause() {
		mAdColony.onPause();
	}

	/**
	 * Wrapper for onResume()
	 */
	@Override
	public void onResume() {
		mAdColony.onResume();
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
		Log.i(TAG, "loadVideo()");

		// Nothing is fetched here; Native is told at once that the video response succeeded.
		Native.onAdVideoResponse(NAME, true);
	}
	
	@Override
	public void showVideo() {
		Log.i(TAG, "showVideo()");

		// Plays the reward video for the zone that initialize() stored.
		mAdColony.showV4VCVideo(mZoneID, true, true);
	}
	
	@Override
	public void showOffersWall() {
		// Not supported
	}
	
	@Override
	public void requestCoins() {
		Log.i(TAG, "requestCoins()");

		// Send points if available
		if (mAvailableReward != 0) {
			// The zero check means no empty report is sent, and clearing the counter after sending
			// keeps a reward from being reported twice.
			Native.onAdPointsReceived(NAME, mAvailableReward);
			mAvailableReward = 0;
		}
	}
	
	/**
	 * Initialize module
	 * 
	 * @param activity Current activity.
	 * @param appID Application ID
	 * @param zoneID Zone ID
	 */
	public boolean initialize(Activity activity, String appID, String zoneID) {
		// A null or empty argument fails these JUnit assertions with an AssertionFailedError
		// before anything is logged or passed to the SDK.
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());
		Assert.assertNotNull(zoneID);
		Assert.assertFalse(zoneID.isEmpty());

		// Log initialization information
		Log.i(TAG, "initialize()"
				+ "\n  appID: " + appID
				+ "\n  zoneID: " + zoneID);

		// Initialize
		if (!mAdColony.initialize(activity, appID, new String[]{zoneID})) {
			Log.d(TAG, "Initialized.");
		}
		// Stored so that showVideo() addresses the same zone that was registered with the SDK in
		// the one-element array above.
		mZoneID = zoneID;
		
		Log.d(TAG, "Initialized.");
		return true;
	}
}
