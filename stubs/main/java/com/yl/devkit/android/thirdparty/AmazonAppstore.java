/*
 * Stand-in (stubs/) for the Amazon Appstore in-app purchasing SDK: a Store (see there).
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;

public class AmazonAppstore extends Store {
	private static AmazonAppstore mInstance;

	public static AmazonAppstore getInstance() {
		if (mInstance == null) {
			mInstance = new AmazonAppstore();
		}
		return mInstance;
	}

	public boolean initialize(Activity activity) {
		return connect(activity);
	}
}
