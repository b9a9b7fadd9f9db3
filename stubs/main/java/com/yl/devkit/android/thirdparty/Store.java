/*
 * Stand-in (stubs/) for a store's billing service, the common part of GooglePlay and
 * AmazonAppstore: no store is reached and nothing is ever paid. Every answer reaches the listener
 * later, posted to the main looper. The store's side is set by a run: its catalogue (addProduct).
 * A purchase answers unpaid and nothing is owned; only the tests, in this package, set mPaid.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;

public class Store {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private StoreListener mListener;
	private Activity mActivity;
	/**
	 * Title, description and price of each product by ID.
	 */
	private final HashMap<String, String[]> mCatalogue = new HashMap<String, String[]>();
	private final LinkedHashSet<String> mOwned = new LinkedHashSet<String>();
	/**
	 * Whether a purchase gets paid. The stand-in has no public way to set it.
	 */
	boolean mPaid = false;

	public void setListener(StoreListener listener) {
		mListener = listener;
	}

	/**
	 * The store's side: a product of the catalogue.
	 */
	public void addProduct(String productID, String title, String description, String price) {
		mCatalogue.put(productID, new String[]{title, description, price});
	}

	/**
	 * Connects with the activity that purchases are made from.
	 */
	protected boolean connect(Activity activity) {
		mActivity = activity;
		mHandler.post(() -> mListener.onInitialized(true));
		return true;
	}

	public void onCreate(Activity activity) {
		mActivity = activity;
	}

	public void onDestroy() {
		mActivity = null;
	}

	public void queryProduct(final String productID) {
		final String[] lProduct = mCatalogue.get(productID);
		mHandler.post(() -> {
			if (lProduct == null) {
				mListener.onProductLoaded(false, productID, null, null, null);
			} else {
				mListener.onProductLoaded(true, productID, lProduct[0], lProduct[1], lProduct[2]);
			}
		});
	}

	/**
	 * Paid only when the store takes payment, an activity is connected, the catalogue has the
	 * product and it is not owned already; a paid product is owned until consumed.
	 */
	public void purchase(final String productID) {
		final boolean lPaid = mPaid && mActivity != null
				&& mCatalogue.containsKey(productID) && !mOwned.contains(productID);
		if (lPaid) {
			mOwned.add(productID);
		}
		mHandler.post(() -> mListener.onProductPurchased(lPaid, productID));
	}

	public void consume(String productID) {
		mOwned.remove(productID);
	}

	public void queryPurchases() {
		final String[] lOwned = mOwned.toArray(new String[0]);
		mHandler.post(() -> mListener.onPurchasesRestored(true, lOwned));
	}
}
