package com.velbelia.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of every module that ModuleManager holds. Each call mirrors one of ActivityMain's and does
 * nothing unless a module overrides it.
 */
public abstract class Module {
	/**
	 * Wrapper for onCreate()
	 *
	 * @param activity Activity
	 * @param savedInstanceState Saved instance state
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	/**
	 * Wrapper for onStart()
	 */
	public void onStart() {
	}

	/**
	 * Wrapper for onResume()
	 */
	public void onResume() {
	}

	/**
	 * Wrapper for onPause()
	 */
	public void onPause() {
	}

	/**
	 * Wrapper for onStop()
	 */
	public void onStop() {
	}

	/**
	 * Wrapper for onDestroy()
	 */
	public void onDestroy() {
	}

	/**
	 * Wrapper for onBackPressed()
	 *
	 * @return true when the module consumed the back key.
	 */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Wrapper for onActivityResult()
	 *
	 * @param requestCode Request code
	 * @param resultCode Result code
	 * @param data Result data
	 * @return true when the module consumed the result.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
