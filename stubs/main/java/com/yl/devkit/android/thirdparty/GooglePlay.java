/*
 * Stand-in (stubs/) for Google Play's in-app billing SDK: a Store (see there) that connects with
 * the app's key.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;

public class GooglePlay extends Store {
	private static GooglePlay mInstance;

	public static GooglePlay getInstance() {
		if (mInstance == null) {
			mInstance = new GooglePlay();
		}
		return mInstance;
	}

	public boolean initialize(Activity activity, String appKey) {
		return connect(activity);
	}
}
