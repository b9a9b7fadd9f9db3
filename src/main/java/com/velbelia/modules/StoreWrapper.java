package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.yl.devkit.android.thirdparty.Store;
import com.yl.devkit.android.thirdparty.StoreListener;

import java.util.HashSet;

import junit.framework.Assert;

/**
 * Common part of the store wrappers: hands the StoreInterface calls to the store's SDK and its
 * answers to Native under the store's name. A paid consumable is consumed at once, so it can be
 * bought again and is never restored.
 */
abstract class StoreWrapper extends Module implements StoreInterface {
	private final String   mTag;
	private final String   mName;

	private final Store    mStore;
	/**
	 * Products purchased as consumables, consumed when their purchase is paid.
	 */
	private HashSet<String> mConsumables;

	protected StoreWrapper(String tag, String name, Store store) {
		mTag = tag;
		mName = name;
		mConsumables = new HashSet<String>();

		mStore = store;
		mStore.setListener(new StoreListener() {
			@Override
			public void onInitialized(boolean available) {
				Log.d(mTag, "onInitialized()"
						+ "\n  available: " + available);

				Native.storeOnInitialized(mName, available);
			}

			@Override
			public void onProductLoaded(boolean found, String productID, String title, String description, String price) {
				Log.d(mTag, "onProductLoaded()"
						+ "\n  found: " + found
						+ "\n  productID: " + productID);

				Native.storeOnProductLoaded(mName, found, productID, title, description, price);
			}

			@Override
			public void onProductPurchased(boolean paid, String productID) {
				Log.d(mTag, "onProductPurchased()"
						+ "\n  paid: " + paid
						+ "\n  productID: " + productID);

				if (paid && mConsumables.remove(productID)) {
					mStore.consume(productID);
				}
				Native.storeOnProductPurchased(mName, paid, productID);
			}

			@Override
			public void onPurchasesRestored(boolean success, String[] productIDs) {
				Log.d(mTag, "onPurchasesRestored()"
						+ "\n  success: " + success
						+ "\n  count: " + productIDs.length);

				Native.storeOnPurchasesRestored(mName, success, productIDs);
			}
		});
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

		mStore.onCreate(activity);
	}

	/**
	 * Wrapper for onDestroy()
	 */
	@Override
	public void onDestroy() {
		mStore.onDestroy();
	}

	@Override
	public void loadProducts(String[] productIDs, boolean[] productConsumabilities) {
		Assert.assertNotNull(productIDs);

		Log.i(mTag, "loadProducts()"
				+ "\n  count: " + productIDs.length);

		for (String lProductID : productIDs) {
			mStore.queryProduct(lProductID);
		}
	}

	@Override
	public void purchaseProduct(String productID, boolean productConsumability) {
		Assert.assertNotNull(productID);
		Assert.assertFalse(productID.isEmpty());

		Log.i(mTag, "purchaseProduct()"
				+ "\n  productID: " + productID
				+ "\n  consumable: " + productConsumability);

		if (productConsumability) {
			mConsumables.add(productID);
		}
		mStore.purchase(productID);
	}

	@Override
	public void restorePurchases() {
		Log.i(mTag, "restorePurchases()");

		mStore.queryPurchases();
	}
}
