package com.velbelia.modules;

/**
 * Store operations that every store wrapper implements. Each result reaches Native under the
 * store's name.
 */
public interface StoreInterface {
	/**
	 * Load product details
	 *
	 * @param productIDs Product IDs
	 * @param productConsumabilities Whether each product can be bought again once used up
	 */
	public void loadProducts(String[] productIDs, boolean[] productConsumabilities);

	/**
	 * Purchase product
	 *
	 * @param productID Product ID
	 * @param productConsumability Whether the product is consumed once bought
	 */
	public void purchaseProduct(String productID, boolean productConsumability);

	/**
	 * Restore the products that are owned
	 */
	public void restorePurchases();
}
