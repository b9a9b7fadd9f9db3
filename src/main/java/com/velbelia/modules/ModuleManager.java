package com.velbelia.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * Singleton registry of modules by name. ActivityMain's calls are handed to every module in the
 * order the modules were added.
 */
public class ModuleManager {
	private static ModuleManager mInstance;

	private LinkedHashMap<String, Module> mModules;

	/**
	 * Get singleton instance
	 */
	public static ModuleManager instance() {
		if (mInstance == null) {
			mInstance = new ModuleManager();
		}
		return mInstance;
	}

	private ModuleManager() {
		mModules = new LinkedHashMap<String, Module>();
	}

	/**
	 * Register a module
	 *
	 * @param name Module name
	 * @param module Module
	 */
	public void Add(String name, Module module) {
		mModules.put(name, module);
	}

	/**
	 * Find a module
	 *
	 * @param name Module name
	 * @return the module registered under name, or null.
	 */
	public Module find(String name) {
		return mModules.get(name);
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		for (Module lModule : mModules.values()) {
			lModule.onCreate(activity, savedInstanceState);
		}
	}

	public void onStart() {
		for (Module lModule : mModules.values()) {
			lModule.onStart();
		}
	}

	public void onResume() {
		for (Module lModule : mModules.values()) {
			lModule.onResume();
		}
	}

	public void onPause() {
		for (Module lModule : mModules.values()) {
			lModule.onPause();
		}
	}

	public void onStop() {
		for (Module lModule : mModules.values()) {
			lModule.onStop();
		}
	}

	public void onDestroy() {
		for (Module lModule : mModules.values()) {
			lModule.onDestroy();
		}
	}

	/**
	 * @return true when a module consumed the back key; the modules after it do not get it.
	 */
	public boolean onBackPressed() {
		for (Module lModule : mModules.values()) {
			if (lModule.onBackPressed()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true when a module consumed the result; the modules after it do not get it.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Module lModule : mModules.values()) {
			if (lModule.onActivityResult(requestCode, resultCode, data)) {
				return true;
			}
		}
		return false;
	}
}
