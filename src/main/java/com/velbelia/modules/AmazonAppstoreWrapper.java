/*
 * Gives the game one shared Amazon Appstore module. getInstance builds it on first use on top of
 * the SDK's own singleton, and initialize starts that SDK for an activity, logging and returning
 * false when the SDK refuses.
 */
package com.velbelia.modules;

import android.app.Activity;

import com.velbelia.application.Log;
import com.yl.devkit.android.thirdparty.AmazonAppstore;

import junit.framework.Assert;

/**
 * Singleton wrapper for Amazon Appstore in-app purchasing.
 */
public class AmazonAppstoreWrapper extends StoreWrapper {
	private final static String TAG = "AmazonAppstoreWrapper";
	public final static String NAME = "AmazonAppstore";

	private static AmazonAppstoreWrapper mInstance;

	/**
	 * Get singleton instance
	 */
	public static AmazonAppstoreWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new AmazonAppstoreWrapper();
		}
		return mInstance;
	}

	private AmazonAppstoreWrapper() {
		// StoreWrapper attaches its listener here, so SDK answers are routed to Native from
		// construction on.
		super(TAG, NAME, AmazonAppstore.getInstance());
	}

	/**
	 * Initialize module
	 *
	 * @param activity Current activity.
	 */
	public boolean initialize(Activity activity) {
		Assert.assertNotNull(activity);

		Log.i(TAG, "initialize()");

		if (!AmazonAppstore.getInstance().initialize(activity)) {
			Log.e(TAG, "Initialization error.");
			return false;
		}

		Log.d(TAG, "Initialized.");
		return true;
	}
}
