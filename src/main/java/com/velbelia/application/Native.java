/*
 * Passes Java-side events to native code. Each lower-case public method captures its arguments in
 * a Runnable and appends it to the shared FIFO mRunnableQueue. The private native functions run
 * only when something polls and runs those runnables, so touch, ad and store events arrive later,
 * in the order they were queued, on whichever thread drains the queue. The four surface and frame
 * functions are public and are called directly instead.
 */
package com.velbelia.application;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Native {
	// -------------------------------
	// JNI FUNCTIONS
	// -------------------------------

	public static native boolean OnSurfaceCreated();
	/**
	 * These surface and frame calls are public and invoked immediately by callers, unlike the
	 * event functions below, which are private and reached only through queued runnables.
	 */
	public static native boolean OnSurfaceChanged(int pWidth, int pHeight);
	public static native boolean OnDrawFrame();
	public static native boolean OnSurfaceDestroyed();
	/**
	 * Kept private so Java code cannot enter these natively at event time; each is wrapped by a
	 * public lower-case method that defers the call.
	 */
	private static native void OnTouchDown(int pIndex, int pFinger, float pX, float pY);
	private static native void OnTouchMove(int pIndex, int pFinger, float pX, float pY);
	private static native void OnTouchUp(int pIndex, int pFinger, float pX, float pY);
	private static native void OnAdResponse(String pProvider, int pBannerType, boolean pAvailability);
	private static native void OnAdVideoResponse(String pProvider, boolean pAvailability);
	private static native void OnAdWillOpen(String pProvider);
	private static native void OnAdDidOpen(String pProvider);
	private static native void OnAdDidClose(String pProvider);
	private static native void OnAdPointsReceived(String pProvider, int pPointsCount);
	private static native void StoreOnInitialized(String pStore, boolean pAvailability);
	private static native void StoreOnProductLoaded(String pStore, boolean pSuccess, String pProductID, String pProductName, String pProductDescription, String pProductPrice);
	private static native void StoreOnProductPurchased(String pStore, boolean pSuccess, String pProductID);
	private static native void StoreOnPurchasesRestored(String pStore, boolean pSuccess, String[] pProductIDs);

	// -------------------------------
	// MEMBERS
	// -------------------------------

	// Sequential collection of runnables which passes events to native code.
	public static Queue<Runnable> mRunnableQueue = new ConcurrentLinkedQueue<Runnable>();

	// -------------------------------
	// PUBLIC FUNCTIONS
	// -------------------------------

	public static synchronized void onTouchDown( final int pIndex, final int pFinger, final float pX, final float pY )
	{
		// The arguments are captured as finals, so the native call later sees the values from the
		// moment of the event, even if more events arrive before it runs.
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnTouchDown( pIndex, pFinger, pX, pY );
			}
		});
	}

	public static synchronized void onTouchMove( final int pIndex, final int pFinger, final float pX, final float pY )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnTouchMove( pIndex, pFinger, pX, pY );
			}
		});
	}

	public static synchronized void onTouchUp( final int pIndex, final int pFinger, final float pX, final float pY )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnTouchUp( pIndex, pFinger, pX, pY );
			}
		});
	}

	/**
	 * The provider name and banner type are stored together, so each native callback receives one
	 * consistent response.
	 */
	public static synchronized void onAdResponse( final String pProvider, final int pBannerType, final boolean pAvailability )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnAdResponse( pProvider, pBannerType, pAvailability );
			}
		});
	}

	public static synchronized void onAdVideoResponse( final String pProvider, final boolean pAvailability )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnAdVideoResponse( pProvider, pAvailability );
			}
		});
	}

	public static synchronized void onAdWillOpen( final String pProvider )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnAdWillOpen( pProvider );
			}
		});
	}

	public static synchronized void onAdDidOpen( final String pProvider )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnAdDidOpen( pProvider );
			}
		});
	}

	public static synchronized void onAdDidClose( final String pProvider )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				OnAdDidClose( pProvider );
			}
		});
	}

	public static synchronized void onAdPointsReceived( final String pProvider, final int pPointsCount )
	{
		mRunnableQueue.offer(new Runnable() {
			// The point count is captured as an int at event time; two rewards produce two
			// separate queued calls, each with its own count.
			public void run()
			{
				OnAdPointsReceived( pProvider, pPointsCount );
			}
		});
	}

	public static synchronized void storeOnInitialized( final String pStore, final boolean pAvailability )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				StoreOnInitialized( pStore, pAvailability );
			}
		});
	}

	public static synchronized void storeOnProductLoaded( final String pStore, final boolean pSuccess, final String pProductID, final String pProductName, final String pProductDescription, final String pProductPrice )
	{
		// All four product strings are captured together, so one native call receives one
		// product's details.
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				StoreOnProductLoaded( pStore, pSuccess, pProductID, pProductName, pProductDescription, pProductPrice );
			}
		});
	}

	public static synchronized void storeOnProductPurchased( final String pStore, final boolean pSuccess, final String pProductID )
	{
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				StoreOnProductPurchased( pStore, pSuccess, pProductID );
			}
		});
	}

	public static synchronized void storeOnPurchasesRestored( final String pStore, final boolean pSuccess, final String[] pProductIDs )
	{
		// The array reference is captured, not copied, so changing pProductIDs before the runnable
		// runs changes what native code receives.
		mRunnableQueue.offer(new Runnable() {
			public void run()
			{
				StoreOnPurchasesRestored( pStore, pSuccess, pProductIDs );
			}
		});
	}
}
