/*
 * Stand-in (stubs/) for the game's native library, which is not in this repository: a Robolectric
 * shadow of Native, named in robolectric.properties. It keeps every native call with its values,
 * in order, in mCalls (e.g. "OnTouchDown(0, 3, 10.0, 20.0)") and logs it under the tag "Game";
 * the surface calls answer true.
 */
package com.velbelia.application;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Only records each call; no game code runs, and each surface callback answers a fixed true.
 */
@Implements(Native.class)
public class ShadowNative {
	/**
	 * Every call that reached the game, in order.
	 */
	public static final List<String> mCalls = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Formats the call as name(values), with ", " between values. A String[] goes through
	 * Arrays.toString, e.g. [noads], and any other value goes through String.valueOf, so a missing
	 * title shows as null, as StoresTest expects.
	 */
	private static void keep(String pName, Object... pValues) {
		StringBuilder lCall = new StringBuilder(pName).append('(');
		for (int i = 0; i < pValues.length; i++) {
			Object lValue = pValues[i];
			lCall.append(i == 0 ? "" : ", ")
					.append(lValue instanceof String[] ? Arrays.toString((String[]) lValue) : String.valueOf(lValue));
		}
		String lText = lCall.append(')').toString();
		mCalls.add(lText);
		Log.d("Game", lText);
	}

	@Implementation
	protected static boolean OnSurfaceCreated() {
		keep("OnSurfaceCreated");
		return true;
	}

	@Implementation
	protected static boolean OnSurfaceChanged(int pWidth, int pHeight) {
		keep("OnSurfaceChanged", pWidth, pHeight);
		return true;
	}

	@Implementation
	protected static boolean OnDrawFrame() {
		keep("OnDrawFrame");
		return true;
	}

	@Implementation
	protected static boolean OnSurfaceDestroyed() {
		keep("OnSurfaceDestroyed");
		return true;
	}

	@Implementation
	protected static void OnTouchDown(int pIndex, int pFinger, float pX, float pY) {
		keep("OnTouchDown", pIndex, pFinger, pX, pY);
	}

	@Implementation
	protected static void OnTouchMove(int pIndex, int pFinger, float pX, float pY) {
		keep("OnTouchMove", pIndex, pFinger, pX, pY);
	}

	@Implementation
	protected static void OnTouchUp(int pIndex, int pFinger, float pX, float pY) {
		keep("OnTouchUp", pIndex, pFinger, pX, pY);
	}

	@Implementation
	protected static void OnAdResponse(String pProvider, int pBannerType, boolean pAvailability) {
		keep("OnAdResponse", pProvider, pBannerType, pAvailability);
	}

	@Implementation
	protected static void OnAdVideoResponse(String pProvider, boolean pAvailability) {
		keep("OnAdVideoResponse", pProvider, pAvailability);
	}

	@Implementation
	protected static void OnAdWillOpen(String pProvider) {
		keep("OnAdWillOpen", pProvider);
	}

	@Implementation
	protected static void OnAdDidOpen(String pProvider) {
		keep("OnAdDidOpen", pProvider);
	}

	@Implementation
	protected static void OnAdDidClose(String pProvider) {
		keep("OnAdDidClose", pProvider);
	}

	@Implementation
	protected static void OnAdPointsReceived(String pProvider, int pPointsCount) {
		keep("OnAdPointsReceived", pProvider, pPointsCount);
	}

	@Implementation
	protected static void StoreOnInitialized(String pStore, boolean pAvailability) {
		keep("StoreOnInitialized", pStore, pAvailability);
	}

	@Implementation
	protected static void StoreOnProductLoaded(String pStore, boolean pSuccess, String pProductID, String pProductName, String pProductDescription, String pProductPrice) {
		keep("StoreOnProductLoaded", pStore, pSuccess, pProductID, pProductName, pProductDescription, pProductPrice);
	}

	@Implementation
	protected static void StoreOnProductPurchased(String pStore, boolean pSuccess, String pProductID) {
		keep("StoreOnProductPurchased", pStore, pSuccess, pProductID);
	}

	@Implementation
	protected static void StoreOnPurchasesRestored(String pStore, boolean pSuccess, String[] pProductIDs) {
		keep("StoreOnPurchasesRestored", pStore, pSuccess, pProductIDs);
	}
}
