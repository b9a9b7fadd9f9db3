/*
 * Bridges an interstitial ad SDK to the native layer through one lazily created instance. Activity
 * lifecycle and back-button calls are forwarded to the SDK. The listener set in the constructor
 * reports interstitial open and close to Native, and it sets the shared GLSurfaceView.mIsAdShown
 * flag while an interstitial is on screen. loadBanner() caches an interstitial and raises
 * mIsBannerRequested, so the next cache callback is reported to Native once as a fullscreen
 * response; showBanner() then displays that interstitial. initialize() needs a non-empty app ID
 * and signature, and it returns false when the SDK rejects them.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;

import com.velbelia.application.GLSurfaceView;
import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.yl.devkit.android.thirdparty.Chartboost;
import com.yl.devkit.android.thirdparty.ChartboostListener;

import junit.framework.Assert;

public class ChartboostWrapper extends Module implements AdInterface {
	private final static String TAG = "ChartboostWrapper";
	public final static String NAME = "Chartboost";
	
	private static ChartboostWrapper mInstance;
	
	private Chartboost               mChartboost;
	/**
	 * Set by loadBanner() and cleared by the first cache callback after it, so a cache that was
	 * not asked for through loadBanner() produces no Native response.
	 */
	private boolean                  mIsBannerRequested;

	/**
	 * Get singleton instance
	 */
	public static ChartboostWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new ChartboostWrapper();
		}
		return mInstance;
	}

	private ChartboostWrapper() {
		mIsBannerRequested = false;

		mChartboost = Chartboost.getInstance();
		mChartboost.setListener(new ChartboostListener() {
			@Override
			public void onMoreAppsShown(String location) {
			}
			
			@Override
			public void onMoreAppsHidden(String location) {
			}
			
			@Override
			public void onMoreAppsClosed(String location) {
			}
			
			@Override
			public void onMoreAppsClicked(String location) {
			}
			
			@Override
			public void onMoreAppsCached(boolean result, String location) {
			}
			
			@Override
			public void onInterstitialShown(String location) {
				Log.d(TAG, "onInterstitialShown()"
						+ "\n  location: " + location);

				// Set before Native is notified, so the shared flag already reads true when
				// Native.onAdDidOpen runs.
				GLSurfaceView.mIsAdShown = true;

				Native.onAdDidOpen(NAME);
			}
			
			@Override
			public void onInterstitialHidden(String location) {
				Log.d(TAG, "onInterstitialHidden()"
						+ "\n  location: " + location);

				// Cleared before the close notification, in the same order as the open case.
				GLSurfaceView.mIsAdShown = false;

				Native.onAdDidClose(NAME);
			}
			
			@Override
			public void onInterstitialClosed(String location) {
			}
			
			@Override
			public void onInterstitialClicked(String location) {
			}
			
			@Override
			public void onInterstitialCached(boolean result, String location) {
				// A cache callback that arrives without a pending loadBanner() request is dropped
				// without logging.
				if (mIsBannerRequested) {
					Log.d(TAG, "onInterstitialCached()"
							+ "\n  result: " + result
							+ "\n  location: " + location);

					// Cleared before reporting, so one loadBanner() call yields exactly one
					// response even if the SDK reports another cache later.
					mIsBannerRequested = false;

					// 2: fullscreen banner
					Native.onAdResponse(NAME,
							2,
							result);
				}
			}
		});
	}
	
	/**
	 * Wrapper for onBackPressed()
	 */
	@Override
	public boolean onBackPressed() {
		// Passes the SDK's result on unchanged.
		return mChartboost.onBackPressed();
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

		mChartboost.onCreate(activity, savedInstanceState);
	}

	/**
	 * Wrapper for onDestroy()
	 */
	@Override
	public void onDestroy() {
		mChartboost.onDestroy();
	}
	
	/**
	 * Wrapper for onPause()
	 */
	@Override
	public void onPause() {
		mChartboost.onPause();
	}
	
	/**
	 * Wrapper for onResume()
	 */
	@Override
	public void onResume() {
		mChartboost.onResume();
	}
	
	/**
	 * Wrapper for onStart()
	 */
	@Override
	public void onStart() {
		mChartboost.onStart();
	}
	
	/**
	 * Wrapper for onStop()
	 */
	@Override
	public void onStop() {
		mChartboost.onStop();
	}
	
	@Override
	public void loadBanner(BannerType bannerType) {
		Log.i(TAG, "loadBanner()"
				+ "\n  bannerType: " + bannerType.name());

		// Every banner type, TOP and BOTTOM included, caches the same interstitial at a null
		// location; the type is only used in the log line.
		mChartboost.cacheInterstitial(null);
		mIsBannerRequested = true;
	}
	
	@Override
	public void showBanner(BannerType bannerType) {
		Log.i(TAG, "showBanner()"
				+ "\n  bannerType: " + bannerType.name());

		// Shows the interstitial at the same null location that loadBanner() cached, whatever
		// bannerType is given.
		mChartboost.showInterstitial(null);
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
		// Not supported
	}
	
	@Override
	public void requestCoins() {
		// Not supported
	}
	
	/**
	 * Initialize module
	 * 
	 * @param activity Current activity.
	 * @param appID Application ID
	 * @param appSignature Application Signature
	 */
	public boolean initialize(Activity activity, String appID, String appSignature) {
		// A null or empty argument fails these JUnit assertions with an AssertionFailedError
		// before anything is logged or sent to the SDK.
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());
		Assert.assertNotNull(appSignature);
		Assert.assertFalse(appSignature.isEmpty());

		// Log initialization information
		Log.i(TAG, "initialize()"
				+ "\n  appID: " + appID);

		// Initialize
		if (!mChartboost.initialize(activity, appID, appSignature)) {
			// A refusal from the SDK is passed back as false, so the caller can tell that the
			// module is not usable.
			Log.e(TAG, "Initialization error.");
			return false;
		}
		
		Log.d(TAG, "Initialized.");
		return true;
	}
}
