package com.yl.devkit.android.thirdparty;

import static org.junit.Assert.assertEquals;

import com.velbelia.application.AppTestBase;
import com.velbelia.application.Java;

import org.junit.Test;

import java.util.List;

/**
 * The stores through the game's Java.store* calls. This test lies in the stand-ins' package,
 * the one place that can make a store take payment.
 */
public class StoresTest extends AppTestBase {
	/**
	 * Loads one known and one unknown product and tries to buy the known one, unpaid.
	 */
	private void checkStore(Store pStore, String pName) {
		pStore.addProduct("gems", "Gems", "A bag of gems", "$0.99");
		Java.storeLoadProducts(new String[]{"gems", "nope"}, new boolean[]{true, false});
		Java.storePurchaseProduct("gems", true);
		Java.storeRestorePurchases();

		// An unknown product loads with a null title, description and price. Restore lists nothing
		// because an unpaid purchase owns nothing.
		assertEquals(List.of("StoreOnInitialized(" + pName + ", true)",
				"StoreOnProductLoaded(" + pName + ", true, gems, Gems, A bag of gems, $0.99)",
				"StoreOnProductLoaded(" + pName + ", false, nope, null, null, null)",
				"StoreOnProductPurchased(" + pName + ", false, gems)",
				"StoreOnPurchasesRestored(" + pName + ", true, [])"), frame());
	}

	@Test
	public void googlePlayLoadsProductsAndAnswersUnpaid() {
		start();
		Java.storeInitializeGooglePlay("publicKey");
		checkStore(GooglePlay.getInstance(), "GooglePlay");
	}

	@Test
	public void amazonAppstoreLoadsProductsAndAnswersUnpaid() {
		start();
		Java.storeInitializeAmazonAppstore();
		checkStore(AmazonAppstore.getInstance(), "AmazonAppstore");
	}

	@Test
	public void paidConsumableIsConsumedAndOnlyOwnedProductsRestore() {
		start();
		GooglePlay lStore = GooglePlay.getInstance();
		lStore.mPaid = true;
		lStore.addProduct("gems", "Gems", "A bag of gems", "$0.99");
		lStore.addProduct("noads", "No ads", "Removes the ads", "$1.99");
		Java.storeInitializeGooglePlay("publicKey");
		frame();

		Java.storePurchaseProduct("gems", true);
		assertEquals(List.of("StoreOnProductPurchased(GooglePlay, true, gems)"), frame());
		// gems was consumed after its first purchase, so it pays again; noads, bought with false,
		// stays owned.
		Java.storePurchaseProduct("gems", true);
		Java.storePurchaseProduct("noads", false);
		assertEquals(List.of("StoreOnProductPurchased(GooglePlay, true, gems)",
				"StoreOnProductPurchased(GooglePlay, true, noads)"), frame());
		// Buying the owned noads again answers unpaid, and restore lists only noads since gems is
		// no longer owned.
		Java.storePurchaseProduct("noads", false);
		Java.storeRestorePurchases();

		assertEquals(List.of("StoreOnProductPurchased(GooglePlay, false, noads)",
				"StoreOnPurchasesRestored(GooglePlay, true, [noads])"), frame());
	}

	@Test
	public void googlePlayServesWhenBothStoresAreRegistered() {
		start();
		Java.storeInitializeAmazonAppstore();
		Java.storeInitializeGooglePlay("publicKey");
		frame();

		// With both stores initialized, the restore answer comes only from GooglePlay.
		Java.storeRestorePurchases();

		assertEquals(List.of("StoreOnPurchasesRestored(GooglePlay, true, [])"), frame());
	}
}
