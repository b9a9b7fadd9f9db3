/*
 * Registers the AmazonAppstore module at most once. It does nothing when a module with that name
 * is already registered, and it adds the wrapper only when getInstance returns one and initialize
 * succeeds with the current activity.
 */
package com.velbelia.application;

import com.velbelia.modules.AmazonAppstoreWrapper;
import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;

class AmazonAppstoreInitializer implements Runnable {
	/**
	 * Register Amazon Appstore module if it is not registered yet.
	 */
	@Override
	public void run()
	{
		final Module lModule = ModuleManager.instance().find("AmazonAppstore");
		if (lModule == null) {
			AmazonAppstoreWrapper lWrapper = AmazonAppstoreWrapper.getInstance();
			if ( lWrapper != null && lWrapper.initialize(ActivityMain.mActivity) ) {
				ModuleManager.instance().Add( "AmazonAppstore", lWrapper );
			}
		}
	}
}
