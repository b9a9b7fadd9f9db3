/*
 * Stand-in (stubs/) for the store billing SDKs' listener: the answers of GooglePlay and
 * AmazonAppstore that the store wrappers handle.
 */
package com.yl.devkit.android.thirdparty;

public interface StoreListener {
	void onInitialized(boolean available);

	void onProductLoaded(boolean found, String productID, String title, String description, String price);

	void onProductPurchased(boolean paid, String productID);

	void onPurchasesRestored(boolean success, String[] productIDs);
}
