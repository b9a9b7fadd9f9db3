/*
 * Static entry points that route requests to registered modules by name. Each method wraps its
 * work in a UIRunnable bound to ActivityMain.mActivity and runs it, so all of them depend on the
 * activity having been created. The initializers look up a fixed name in ModuleManager and add the
 * matching wrapper only if none is registered yet and its initialize succeeds. The ad calls find a
 * provider by the name the caller passes. The store calls try GooglePlay first and then
 * AmazonAppstore. A missing module makes any call do nothing instead of failing.
 */
package com.velbelia.application;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.velbelia.modules.AdColonyWrapper;
import com.velbelia.modules.AdInterface;
import com.velbelia.modules.ChartboostWrapper;
import com.velbelia.modules.FlurryWrapper;
import com.velbelia.modules.FyberWrapper;
import com.velbelia.modules.GooglePlayWrapper;
import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;
import com.velbelia.modules.StoreInterface;
import com.velbelia.modules.TapjoyWrapper;

public class Java {
	/**
	 * Finish activity and exit process.
	 */
	public static void exit()
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// finish is requested first, and System.exit(0) then ends the whole process with
				// status 0.
				ActivityMain.mActivity.finish();
				System.exit(0);
			}
		}).run();
	}

	/**
	 * Get asset manager.
	 *
	 * @return asset manager.
	 */
	public static AssetManager getAssetManager()
	{
		// These getters return static fields of Application directly, with no check, so they
		// reflect whatever those fields hold at the moment of the call.
		return Application.mAssetManager;
	}

	/**
	 * Get external data path.
	 * 
	 * @return external data path.
	 */
	public static String getExternalDataPath()
	{
		return Application.mExternalStoragePath;
	}

	/**
	 * Get internal data path.
	 * 
	 * @return internal data path.
	 */
	public static String getInternalDataPath()
	{
		return Application.mInternalStoragePath;
	}

	/**
	 * Get language.
	 *
	 * @return language.
	 */
	public static String getLanguage()
	{
		return Application.mLanguage;
	}

	/**
	 * Get list of OBB archive names.
	 *
	 * @return list of OBB archive names
	 */
	public static String[] getOBBList()
	{
		// The array itself is returned, not a copy, so a caller that writes into it changes what
		// later callers see.
		return Application.mOBBList;
	}

	/**
	 * Open URL.
	 * 
	 * @param pURL URL string.
	 */
	public static void openURL(final String pURL)
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Uri.parse does not validate the string. If no installed activity can handle the
				// ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
				final Uri lUri = Uri.parse(pURL);
				final Intent lIntent = new Intent(Intent.ACTION_VIEW, lUri);
				ActivityMain.mActivity.startActivity(lIntent);
			}
		}).run();
	}

	/**
	 * Initialize ad colony.
	 * 
	 * @param pAppID application id.
	 * @param pZoneID zone id.
	 */
	public static void adInitializeAdColony( final String pAppID, final String pZoneID )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Calling this twice finds the registered "AdColony" module and returns without
				// initializing again. A failed initialize registers nothing, so a later call tries
				// again.
				final Module lModule = ModuleManager.instance().find("AdColony");
				if (lModule == null) {
					AdColonyWrapper lWrapper = AdColonyWrapper.getInstance();
					if ( lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, pAppID, pZoneID) ) {
						ModuleManager.instance().Add( "AdColony", lWrapper );
					}
				}
			}
		}).run();
	}

	/**
	 * Initialize ad chartboost.
	 * 
	 * @param pAppID application id.
	 * @param pAppSignature application signature.
	 */
	public static void adInitializeChartboost( final String pAppID, final String pAppSignature )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				final Module lModule = ModuleManager.instance().find("Chartboost");
				if (lModule == null) {
					ChartboostWrapper lWrapper = ChartboostWrapper.getInstance();
					// Same register-once pattern as AdColony, under the name "Chartboost".
					if ( lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, pAppID, pAppSignature) ) {
						ModuleManager.instance().Add( "Chartboost", lWrapper );
					}
				}
			}
		}).run();
	}

	/**
	 * Initialize ad flurry.
	 *
	 * @param pApiKey api key.
	 * @param pBannerBottomAdSpace bottom banner ad space.
	 * @param pBannerTopAdSpace top banner ad space.
	 * @param pFullscreenAdSpace fullscreen ad space.
	 */
	public static void adInitializeFlurry(final String pApiKey, final String pBannerBottomAdSpace,
										  final String pBannerTopAdSpace, final String pFullscreenAdSpace)
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				final Module lModule = ModuleManager.instance().find("Flurry");
				if (lModule == null) {
					FlurryWrapper lWrapper = FlurryWrapper.getInstance();
					if ( lWrapper != null ) {
						// Unlike the other providers, ad spaces are added even when initialize
						// fails, as long as getInstance returned a wrapper. In that case the
						// wrapper is not registered, and a later call repeats the whole attempt.
						if ( lWrapper.initialize(ActivityMain.mActivity, pApiKey) ) {
							ModuleManager.instance().Add( "Flurry", lWrapper );
						}
						// Null or empty ad space names are skipped, so a caller can set only the
						// slots it uses; for example, passing "" for the top banner adds only
						// bottom and fullscreen.
						if ( pBannerBottomAdSpace != null && !pBannerBottomAdSpace.isEmpty() ) {
							lWrapper.addAdSpace(AdInterface.BannerType.BOTTOM, pBannerBottomAdSpace);
						}
						if ( pBannerTopAdSpace != null && !pBannerTopAdSpace.isEmpty() ) {
							lWrapper.addAdSpace(AdInterface.BannerType.TOP, pBannerTopAdSpace);
						}
						if ( pFullscreenAdSpace != null && !pFullscreenAdSpace.isEmpty() ) {
							lWrapper.addAdSpace(AdInterface.BannerType.FULLSCREEN, pFullscreenAdSpace);
						}
					}
				}
			}
		}).run();
	}

	/**
	 * Initialize ad sponsor pay.
	 */
	public static void adInitializeSponsorPay( final String pAppID, final String pSecurityToken )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// The module is registered as "SponsorPay" even though the wrapper is
				// FyberWrapper, so the ad calls below must pass "SponsorPay" as the provider to
				// reach it.
				final Module lModule = ModuleManager.instance().find("SponsorPay");
				if (lModule == null) {
					FyberWrapper lWrapper = FyberWrapper.getInstance();
					if ( lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, pAppID, pSecurityToken) ) {
						ModuleManager.instance().Add( "SponsorPay", lWrapper );
					}
				}
			}
		}).run();
	}

	/**
	 * Initialize ad tapjoy.
	 */
	public static void adInitializeTapjoy( final String pAppID, final String pSecretKey )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Same register-once pattern, under the name "Tapjoy".
				final Module lModule = ModuleManager.instance().find("Tapjoy");
				if (lModule == null) {
					TapjoyWrapper lWrapper = TapjoyWrapper.getInstance();
					if ( lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, pAppID, pSecretKey) ) {
						ModuleManager.instance().Add( "Tapjoy", lWrapper );
					}
				}
			}
		}).run();
	}

	/**
	 * Load ad.
	 * 
	 * @param pProvider provider name.
	 * @param pBannerType banner type.
	 */
	public static void adLoadAd( final String pProvider, final int pBannerType )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// pProvider must name a module that implements AdInterface, or the cast throws
				// ClassCastException; an unregistered name gives null and the call is ignored.
				// Banner codes are 0 bottom, 1 top and 2 fullscreen, and any other value does
				// nothing.
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					switch (pBannerType) {
						case 0:
							lAdInterface.loadBanner(AdInterface.BannerType.BOTTOM);
							break;
						case 1:
							lAdInterface.loadBanner(AdInterface.BannerType.TOP);
							break;
						case 2:
							lAdInterface.loadBanner(AdInterface.BannerType.FULLSCREEN);
							break;
					}
				}
			}
		}).run();
	}

	/**
	 * Show ad.
	 * 
	 * @param pProvider provider name.
	 * @param pBannerType banner type.
	 */
	public static void adShowAd( final String pProvider, final int pBannerType )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Uses the same code mapping as adLoadAd; for example, 1 shows the TOP banner, and
				// 3 or -1 fall through the switch silently.
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					switch (pBannerType) {
						case 0:
							lAdInterface.showBanner(AdInterface.BannerType.BOTTOM);
							break;
						case 1:
							lAdInterface.showBanner(AdInterface.BannerType.TOP);
							break;
						case 2:
							lAdInterface.showBanner(AdInterface.BannerType.FULLSCREEN);
							break;
					}
				}
			}
		}).run();
	}

	/**
	 * Hide ad.
	 * 
	 * @param pProvider provider name.
	 * @param pBannerType banner type.
	 */
	public static void adHideAd( final String pProvider, final int pBannerType )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Uses the same code mapping; hiding a type that was never loaded is passed to the
				// provider unchanged.
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					switch (pBannerType) {
						case 0:
							lAdInterface.hideBanner(AdInterface.BannerType.BOTTOM);
							break;
						case 1:
							lAdInterface.hideBanner(AdInterface.BannerType.TOP);
							break;
						case 2:
							lAdInterface.hideBanner(AdInterface.BannerType.FULLSCREEN);
							break;
					}
				}
			}
		}).run();
	}

	/**
	 * Load video ad.
	 *
	 * @param pProvider provider name.
	 */
	public static void adLoadVideoAd( final String pProvider )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Video, offers wall and coin requests need only a provider name; an unregistered
				// name is ignored.
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					lAdInterface.loadVideo();
				}
			}
		}).run();
	}

	/**
	 * Show video ad.
	 *
	 * @param pProvider provider name.
	 */
	public static void adShowVideoAd( final String pProvider )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					lAdInterface.showVideo();
				}
			}
		}).run();
	}

	/**
	 * Show offers wall.
	 *
	 * @param pProvider provider name.
	 */
	public static void adShowOffersWall( final String pProvider )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					lAdInterface.showOffersWall();
				}
			}
		}).run();
	}

	/**
	 * Request virtual coins count.
	 *
	 * @param pProvider provider name.
	 */
	public static void adRequestCoins( final String pProvider )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				final AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(pProvider);
				if (lAdInterface != null) {
					lAdInterface.requestCoins();
				}
			}
		}).run();
	}

	/**
	 * Initialize store amazon appstore.
	 */
	public static void storeInitializeAmazonAppstore()
	{
		// The registration logic lives in AmazonAppstoreInitializer rather than in an inline
		// runnable like the other stores.
		new UIRunnable( ActivityMain.mActivity, new AmazonAppstoreInitializer() ).run();
	}

	/**
	 * Initialize store google play.
	 */
	public static void storeInitializeGooglePlay( final String pAppKey )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				final Module lModule = ModuleManager.instance().find("GooglePlay");
				if (lModule == null) {
					GooglePlayWrapper lWrapper = GooglePlayWrapper.getInstance();
					// Registered as "GooglePlay", which is the name every store call below tries
					// first.
					if ( lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, pAppKey) ) {
						ModuleManager.instance().Add( "GooglePlay", lWrapper );
					}
				}
			}
		}).run();
	}

	/**
	 * Load products.
	 */
	public static void storeLoadProducts( final String[] pProductIDs, final boolean[] pProductConsumabilities )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// GooglePlay takes precedence; AmazonAppstore is used only when no GooglePlay
				// module is registered, and with neither the request is dropped. Both arrays are
				// passed to loadProducts unchanged.
				StoreInterface lStoreInterface = (StoreInterface) ModuleManager.instance().find("GooglePlay");
				if ( lStoreInterface == null) {
					lStoreInterface = (StoreInterface) ModuleManager.instance().find("AmazonAppstore");
				}
				if (lStoreInterface != null) {
					lStoreInterface.loadProducts(pProductIDs, pProductConsumabilities);
				}
			}
		}).run();
	}

	/**
	 * Purchase product.
	 */
	public static void storePurchaseProduct( final String pProductID, final boolean pProductConsumability )
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Same store fallback order as storeLoadProducts.
				StoreInterface lStoreInterface = (StoreInterface) ModuleManager.instance().find("GooglePlay");
				if ( lStoreInterface == null) {
					lStoreInterface = (StoreInterface) ModuleManager.instance().find("AmazonAppstore");
				}
				if (lStoreInterface != null) {
					lStoreInterface.purchaseProduct(pProductID, pProductConsumability);
				}
			}
		}).run();
	}

	/**
	 * Restore purchases.
	 */
	public static void storeRestorePurchases()
	{
		new UIRunnable( ActivityMain.mActivity, new Runnable() {
			@Override
			public void run()
			{
				// Same store fallback order; with no store registered, nothing is restored and
				// nothing is reported.
				StoreInterface lStoreInterface = (StoreInterface) ModuleManager.instance().find("GooglePlay");
				if ( lStoreInterface == null) {
					lStoreInterface = (StoreInterface) ModuleManager.instance().find("AmazonAppstore");
				}
				if (lStoreInterface != null) {
					lStoreInterface.restorePurchases();
				}
			}
		}).run();
	}
}
