package com.velbelia.application;

import android.app.Activity;

/**
 * Runs a runnable on an activity's UI thread: at once when called there, otherwise posted to it.
 */
public class UIRunnable implements Runnable {
	// -------------------------------
	// MEMBERS
	// -------------------------------

	private final Activity mActivity;
	private final Runnable mRunnable;

	// -------------------------------
	// FUNCTIONS
	// -------------------------------

	/**
	 * @param pActivity activity whose UI thread runs the runnable.
	 * @param pRunnable runnable to run.
	 */
	public UIRunnable( Activity pActivity, Runnable pRunnable )
	{
		mActivity = pActivity;
		mRunnable = pRunnable;
	}

	@Override
	public void run()
	{
		mActivity.runOnUiThread(mRunnable);
	}
}
