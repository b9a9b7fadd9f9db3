package com.velbelia.modules;

import android.app.Activity;

import com.velbelia.application.Log;
import com.yl.devkit.android.thirdparty.GooglePlay;

import junit.framework.Assert;

/**
 * Singleton wrapper for Google Play in-app billing.
 */
public class GooglePlayWrapper extends StoreWrapper {
	private final static String TAG = "GooglePlayWrapper";
	public final static String NAME = "GooglePlay";

	private static GooglePlayWrapper mInstance;

	/**
	 * Get singleton instance
	 */
	public static GooglePlayWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new GooglePlayWrapper();
		}
		return mInstance;
	}

	private GooglePlayWrapper() {
		super(TAG, NAME, GooglePlay.getInstance());
	}

	/**
	 * Initialize module
	 *
	 * @param activity Current activity.
	 * @param appKey Application's public licence key
	 */
	public boolean initialize(Activity activity, String appKey) {
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appKey);
		// The key is required but is never written to the log.
		Assert.assertFalse(appKey.isEmpty());

		Log.i(TAG, "initialize()");

		if (!GooglePlay.getInstance().initialize(activity, appKey)) {
			Log.e(TAG, "Initialization error.");
			return false;
		}

		Log.d(TAG, "Initialized.");
		return true;
	}
}
