package com.velbelia.application;

import android.content.res.AssetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Loads the game's native library and keeps the facts that Java hands to the game.
 */
public class Application extends android.app.Application {
	// -------------------------------
	// MEMBERS
	// -------------------------------

	public static AssetManager mAssetManager = null;
	public static String mInternalStoragePath = null;
	public static String mExternalStoragePath = null;
	public static String mLanguage = null;
	/**
	 * Names of the .obb archives in the OBB folder; empty when there are none.
	 */
	public static String[] mOBBList = new String[0];

	// -------------------------------
	// FUNCTIONS
	// -------------------------------

	@Override
	public void onCreate()
	{
		super.onCreate();

		System.loadLibrary("game");

		mAssetManager = getAssets();
		mInternalStoragePath = getFilesDir().getAbsolutePath();
		// Null when no external storage is mounted.
		File lExternalDir = getExternalFilesDir(null);
		mExternalStoragePath = (lExternalDir != null) ? lExternalDir.getAbsolutePath() : null;
		mLanguage = Locale.getDefault().getLanguage();

		// The OBB folder is null while shared storage is unavailable.
		ArrayList<String> lOBBList = new ArrayList<String>();
		File lOBBDir = getObbDir();
		File[] lFiles = (lOBBDir != null) ? lOBBDir.listFiles() : null;
		if (lFiles != null) {
			for (File lFile : lFiles) {
				if (lFile.getName().endsWith(".obb"))
					lOBBList.add(lFile.getName());
			}
		}
		mOBBList = lOBBList.toArray(new String[0]);
	}
}
