package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.belretix.fillandcrosstrickortreatfree.R;
import com.yl.devkit.android.thirdparty.Flurry;
import com.yl.devkit.android.thirdparty.FlurryListener;

import java.util.HashMap;

import junit.framework.Assert;

/**
 * Singleton wrapper for Flurry banners and fullscreen ads. Each BannerType maps to one ad space
 * name, and ads are placed in mAdLayout.
 */
public class FlurryWrapper extends Module implements AdInterface {
	private final static String TAG = "AcmeFlurryWrapper";
	public final static String NAME = "Flurry";

	private static FlurryWrapper mInstance;
	
	private Flurry mFlurry;              //<! Flurry instance
	/**
	 * One ad space name per banner type. Calling addAdSpace() again for the same type replaces the
	 * earlier name.
	 */
	private HashMap<BannerType, String> mAdSpaces;     //<! Ad spaces
	/**
	 * Null until initializeView() finds an Activity. releaseView() sets it back to null.
	 */
	private FrameLayout mAdLayout;       //<! Ad layout
	
	/**
	 * Get a Flurry singleton instance
	 * <p>
	 * The instance have to call initialize() to be initialized.
	 * 
	 * @return FlurryWrapper instance
	 */
	public static FlurryWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new FlurryWrapper();
		}
		return mInstance;
	}
	
	/**
	 * Create an instance for Flurry
	 */
	private FlurryWrapper() {
		// Get Flurry instance
		mFlurry = Flurry.getInstance();
		mFlurry.setListener(new FlurryListener() {
			@Override
			public void onAdReceive(boolean result, String adSpace) {
				Log.d(TAG, "FlurryListener.onAdReceive()"
						+ "\n  result: " + result
						+ "\n  adSpace: " + adSpace);
				// Maps the ad space name back to its banner type. A name that matches no entry
				// sends no response to Native.
				for (BannerType lBannerType : mAdSpaces.keySet()) {
					String lAdSpaceName = mAdSpaces.get(lBannerType);
					if (lAdSpaceName.compareTo(adSpace) != 0) continue;

					// Banner type codes for Native: 0 bottom, 1 top, 2 fullscreen
					switch (lBannerType) {
					case TOP:
						Native.onAdResponse(NAME, 1, result);
						break;
					case BOTTOM:
						Native.onAdResponse(NAME, 0, result);
						break;
					case FULLSCREEN:
						Native.onAdResponse(NAME, 2, result);
						break;
					}

					// Stops at the first match. If two types share a name, only the first one
					// found by HashMap iteration is reported.
					break;
				}
			}
			
			@Override
			public void onAdOpened(String adSpace) {
				Log.d(TAG, "FlurryListener.onAdOpened()"
						+ "\n  adSpace: " + adSpace);

				Native.onAdDidOpen(NAME);
			}
			
			@Override
			public void onAdClosed(String adSpace) {
				Log.d(TAG, "FlurryListener.onAdClosed()"
						+ "\n  adSpace: " + adSpace);

				Native.onAdDidClose(NAME);
			}
			
			@Override
			public void onAdClicked(String adSpace) {
				Log.d(TAG, "FlurryListener.onAdClicked()"
						+ "\n  adSpace: " + adSpace);
			}
		});

		// Initialize ad spaces
		mAdSpaces = new HashMap<BannerType, String>();
		
		// Initialize ad layout frame
		mAdLayout = null;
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

		mFlurry.onCreate(activity, savedInstanceState);
		// initializeView() takes its Activity from mFlurry, so it runs after mFlurry.onCreate().
		initializeView();
	}

	/**
	 * Wrapper for onDestroy()
	 */
	@Override
	public void onDestroy() {
		mFlurry.onDestroy();
		// The frame is detached after Flurry is destroyed. Any later use of mAdLayout sees null.
		releaseView();
	}

	/**
	 * Wrapper for onStart()
	 */
	@Override
	public void onStart() {
		mFlurry.onStart();
	}
	
	/**
	 * Wrapper for onStop()
	 */
	@Override
	public void onStop() {
		// Remove ads
		for (BannerType lBannerType : mAdSpaces.keySet()) {
			// Every registered ad space is removed from the frame before Flurry stops.
			String lAdSpaceName = mAdSpaces.get(lBannerType);
			mFlurry.removeAd(lAdSpaceName, mAdLayout);
		}
		
		mFlurry.onStop();
	}
	
	@Override
	public void loadBanner(BannerType bannerType) {
		Log.i(TAG, "FlurryWrapper.loadBanner()"
				+ "\n  bannerType: " + bannerType.name());

		// Check ad space
		if (!mAdSpaces.containsKey(bannerType)) {
			Log.e(TAG, "FlurryWrapper.loadBanner(): AdSpace not found.");
			return;
		}
		
		String lAdSpaceName = mAdSpaces.get(bannerType);
		
		// Ad Size
		Flurry.AdSize lAdSize = Flurry.AdSize.FULLSCREEN;
		switch (bannerType) {
		case BOTTOM:
			lAdSize = Flurry.AdSize.BANNER_BOTTOM;
			break;
		case FULLSCREEN:
			lAdSize = Flurry.AdSize.FULLSCREEN;
			break;
		case TOP:
			lAdSize = Flurry.AdSize.BANNER_TOP;
			break;
		}
		
		// A fetch that fails to start is reported at once, with the same codes onAdReceive uses. A
		// fetch that starts reports its result later through onAdReceive.
		if (!mFlurry.fetchAd(lAdSpaceName, mAdLayout, lAdSize)) {
			switch (bannerType) {
			case TOP:
				Native.onAdResponse(NAME, 1, false);
				break;
			case BOTTOM:
				Native.onAdResponse(NAME, 0, false);
				break;
			case FULLSCREEN:
				Native.onAdResponse(NAME, 2, false);
				break;
			}
		}
	}
	
	@Override
	public void showBanner(BannerType bannerType) {
		Log.i(TAG, "FlurryWrapper.showBanner()"
				+ "\n  bannerType: " + bannerType.name());

		// Check ad space
		if (!mAdSpaces.containsKey(bannerType)) {
			Log.e(TAG, "FlurryWrapper.showBanner(): AdSpace not found.");
			return;
		}
		
		String lAdSpaceName = mAdSpaces.get(bannerType);

		// When the ad is not ready, this only starts a load. onAdReceive never displays the ad, so
		// showBanner() must be called again after the response.
		if (mFlurry.isAdReady(lAdSpaceName)) {
			// If ad is ready, just display it.
			mFlurry.displayAd(lAdSpaceName, mAdLayout);
		} else {
			// Otherwise, load it.
			loadBanner(bannerType);
		}
	}
	
	@Override
	public void hideBanner(BannerType bannerType) {
		Log.i(TAG, "FlurryWrapper.hideBanner()"
				+ "\n  bannerType: " + bannerType.name());

		// Check ad space
		if (!mAdSpaces.containsKey(bannerType)) {
			Log.e(TAG, "FlurryWrapper.hideBanner(): AdSpace not found.");
			return;
		}
		
		String lAdSpaceName = mAdSpaces.get(bannerType);

		mFlurry.removeAd(lAdSpaceName, mAdLayout);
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
	 * Initialize Flurry
	 * 
	 * @param activity Activity
	 * @param key Flurry key
	 * @return true for success. Otherwise false.
	 */
	public boolean initialize(Activity activity, String key) {
		Assert.assertNotNull(activity);
		Assert.assertNotNull(key);
		Assert.assertFalse(key.isEmpty());
		
		Log.i(TAG, "FlurryWrapper.initialize()"
				+ "\n  key: " + key);
		
		// Initialize Flurry
		Bundle lSettings = new Bundle();
		// Flurry reads the key from the settings bundle under "KEY".
		lSettings.putString("KEY", key);
		if (!mFlurry.initialize(activity, lSettings)) {
			Log.e(TAG, "FlurryWrapper.initialize(): Initialization error.");
			return false;
		}
		
		// Initialize ad layout.
		initializeView();
		
		Log.d(TAG, "FlurryWrapper.initialize(): Initialized.");

		// If all success, return true.
		return true;
	}
	
	/**
	 * Add AdSpace for requesting ad
	 * 
	 * @param bannerType Type of the ad
	 * @param name AdSpace name
	 */
	public void addAdSpace(BannerType bannerType, String name) {
		// Only the name is checked. bannerType is used as given.
		Assert.assertNotNull(name);
		Assert.assertFalse(name.isEmpty());
		
		// Log add ad space information
		Log.i(TAG, "FlurryWrapper.addAdSpace()"
				+ "\n  bannerType: " + bannerType
				+ "\n  name: " + name);
		
		// Add AdSpace
		mAdSpaces.put(bannerType, name);
	}
	
	/**
	 * Initialize layout for displaying ads.
	 */
	private void initializeView() {
		// Get Activity
		Activity lActivity = mFlurry.getActivity();
		// With no Activity, mAdLayout keeps whatever it held before.
		if (lActivity == null) {
			Log.e(TAG, "FlurryWrapper.initializeView(): Cannot get Activity.");
			return;
		}
		
		// A frame from an earlier call is detached first, so only one stays in mainAd.
		releaseView();

		// Initialize ad layout frame
		mAdLayout = new FrameLayout(lActivity);
		
		// Add ad layout to main view.
		RelativeLayout lMainAd = lActivity.findViewById(R.id.mainAd);
		// If the layout has no mainAd view, the frame is created but never attached, so ads placed
		// in it stay off screen.
		if (lMainAd != null) {
			lMainAd.addView(mAdLayout);
		}
	}
	
	/**
	 * Release layout of ads
	 */
	private void releaseView() {
		// Calling this again after a release does nothing.
		if (mAdLayout == null) {
			return;
		}

		// Remove ad layout frame from parent
		ViewGroup lViewGroup = (ViewGroup) mAdLayout.getParent();
		if (lViewGroup != null) {
			lViewGroup.removeView(mAdLayout);
		}
		mAdLayout = null;
	}
}
