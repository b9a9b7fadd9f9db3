/*
 * Runs each ad network through the game's Java.ad* calls on a started activity, with the SDK
 * classes driven through test hooks such as setFilled, setZoneReward, creditCoins and earnPoints.
 * Every check reads the game's calls through frame(), which runs posted work and returns what the
 * next drawn frame delivered. Together the tests pin down the response codes each network reports,
 * show that coin balances are sent once per request, and track the views added to and removed from
 * the mainAd layout.
 */
package com.velbelia.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belretix.fillandcrosstrickortreatfree.R;
import com.velbelia.application.AppTestBase;
import com.velbelia.application.GLSurfaceView;
import com.velbelia.application.Java;
import com.yl.devkit.android.thirdparty.AdColony;
import com.yl.devkit.android.thirdparty.Chartboost;
import com.yl.devkit.android.thirdparty.Flurry;
import com.yl.devkit.android.thirdparty.Fyber;
import com.yl.devkit.android.thirdparty.Tapjoy;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Each ad network through the game's Java.ad* calls on a started activity.
 */
public class AdsTest extends AppTestBase {
	private RelativeLayout mainAd() {
		return mActivity.findViewById(R.id.mainAd);
	}

	@Test
	public void adColonyPlaysVideosAndSendsSuccessfulRewardsOnce() {
		start();
		AdColony.getInstance().setZoneReward("zone1", "gems", 5);
		Java.adInitializeAdColony("app1", "zone1");

		Java.adLoadVideoAd("AdColony");
		Java.adShowVideoAd("AdColony");
		Java.adShowVideoAd("AdColony");
		assertEquals(List.of("OnAdVideoResponse(AdColony, true)", "OnAdDidOpen(AdColony)", "OnAdDidClose(AdColony)",
				"OnAdDidOpen(AdColony)", "OnAdDidClose(AdColony)"), frame());

		// Two shown videos of a zone rewarding 5 give 10; the second request finds nothing left
		// and sends nothing.
		Java.adRequestCoins("AdColony");
		Java.adRequestCoins("AdColony");
		assertEquals(List.of("OnAdPointsReceived(AdColony, 10)"), frame());
	}

	@Test
	public void adColonyUnrewardedVideoSendsNoCoins() {
		start();
		Java.adInitializeAdColony("app1", "zone2");

		// zone2 was given no reward, so the shown video earns no coins.
		Java.adShowVideoAd("AdColony");
		frame();
		Java.adRequestCoins("AdColony");

		assertEquals(List.of(), frame());
	}

	@Test
	public void chartboostCachesShowsAndClosesOnBackKey() {
		start();
		Java.adInitializeChartboost("app1", "signature");

		Java.adLoadAd("Chartboost", 0);
		// A load with code 0 is answered under code 2.
		assertEquals(List.of("OnAdResponse(Chartboost, 2, true)"), frame());

		Java.adShowAd("Chartboost", 2);
		assertEquals(List.of("OnAdDidOpen(Chartboost)"), frame());
		assertTrue(GLSurfaceView.mIsAdShown);

		// The back key closes the open ad instead of leaving the activity, and clears mIsAdShown.
		mActivity.onBackPressed();
		assertEquals(List.of("OnAdDidClose(Chartboost)"), frame());
		assertFalse(GLSurfaceView.mIsAdShown);
		// With the ad closed, no module consumes the back key any more.
		assertFalse(ModuleManager.instance().onBackPressed());
		assertFalse(mActivity.isFinishing());
	}

	@Test
	public void chartboostAnswersOnlyItsOwnLoads() {
		start();
		Java.adInitializeChartboost("app1", "signature");
		Chartboost.getInstance().setFilled(false);

		// A cache started on the SDK directly, not through adLoadAd, reaches the game with no
		// response.
		Chartboost.getInstance().cacheInterstitial(null);
		assertEquals(List.of(), frame());

		Java.adLoadAd("Chartboost", 1);
		// Code 1 is also answered under code 2, with false since nothing is filled.
		assertEquals(List.of("OnAdResponse(Chartboost, 2, false)"), frame());
	}

	@Test
	public void flurryLoadsShowsAndHidesAdsPerAdSpace() {
		start();
		// The key comes first, then the ad spaces used for codes 0, 1 and 2; the third is left
		// empty.
		Java.adInitializeFlurry("key1", "bottomSpace", "topSpace", "");
		// Flurry banners are added to and removed from this frame inside mainAd.
		FrameLayout lFrame = (FrameLayout) mainAd().getChildAt(0);

		Java.adLoadAd("Flurry", 0);
		assertEquals(List.of("OnAdResponse(Flurry, 0, true)"), frame());
		Java.adShowAd("Flurry", 0);
		assertEquals(List.of("OnAdDidOpen(Flurry)"), frame());
		assertEquals(1, lFrame.getChildCount());
		Java.adHideAd("Flurry", 0);
		assertEquals(List.of("OnAdDidClose(Flurry)"), frame());
		assertEquals(0, lFrame.getChildCount());

		// A top ad that is not ready is loaded first; no fullscreen ad space was given.
		Java.adShowAd("Flurry", 1);
		Java.adLoadAd("Flurry", 2);
		assertEquals(List.of("OnAdResponse(Flurry, 1, true)"), frame());
		Java.adShowAd("Flurry", 1);
		frame();
		// Stopping the activity closes the shown top ad and removes its view.
		mController.pause().stop();
		assertEquals(List.of("OnAdDidClose(Flurry)"), frame());
		assertEquals(0, lFrame.getChildCount());
	}

	@Test
	public void flurryFetchThatCannotStartAnswersAtOnce() {
		start();
		Java.adInitializeFlurry("key1", "bottomSpace", "", "");
		Flurry.getInstance().setFilled(false);
		Java.adLoadAd("Flurry", 0);
		assertEquals(List.of("OnAdResponse(Flurry, 0, false)"), frame());

		mController.pause().stop().destroy();
		// After destroy, the banner load still answers false at once rather than staying silent.
		FlurryWrapper.getInstance().loadBanner(AdInterface.BannerType.BOTTOM);

		assertEquals(List.of("OnAdResponse(Flurry, 0, false)"), frame());
	}

	@Test
	public void fyberOpensOfferWallAndSendsCoinsCreditedOnResume() {
		start();
		Java.adInitializeSponsorPay("app1", "token");

		Java.adShowOffersWall("SponsorPay");
		ShadowActivity.IntentForResult lStarted = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(Fyber.ACTION_OFFER_WALL, lStarted.intent.getAction());
		// The offer wall is started for a result under request code 512.
		assertEquals(512, lStarted.requestCode);

		Fyber.getInstance().creditCoins(2.7);
		Fyber.getInstance().creditCoins(0.5);
		Fyber.getInstance().creditCoins(0.5);
		// The expected 2 is not the floor of the 3.7 credited in total; it matches each credit
		// dropping its fraction, 2 + 0 + 0.
		mController.pause().resume();
		frame();
		Java.adRequestCoins("SponsorPay");
		// The second request finds nothing left and sends nothing.
		Java.adRequestCoins("SponsorPay");

		assertEquals(List.of("OnAdPointsReceived(SponsorPay, 2)"), frame());
	}

	@Test
	public void tapjoyBannerVideoOfferWallAndEarnedPoints() {
		start();
		Java.adInitializeTapjoy("app1", "secret");
		LinearLayout lContainer = (LinearLayout) mainAd().getChildAt(0);
		assertEquals(View.GONE, lContainer.getVisibility());

		Java.adLoadAd("Tapjoy", 0);
		// Banner code 0 is answered under code 1.
		assertEquals(List.of("OnAdResponse(Tapjoy, 1, true)"), frame());
		WebView lBanner = (WebView) lContainer.getChildAt(0);
		// 320x50 scaled to 55% of mainAd's 320 px.
		assertEquals(176, lBanner.getLayoutParams().width);
		// 50 at 55% is 27.5, and the expected 27 shows the fraction is dropped.
		assertEquals(27, lBanner.getLayoutParams().height);
		Java.adShowAd("Tapjoy", 0);
		assertEquals(View.VISIBLE, lContainer.getVisibility());
		Java.adHideAd("Tapjoy", 0);
		assertEquals(View.GONE, lContainer.getVisibility());

		Java.adLoadVideoAd("Tapjoy");
		frame();
		Java.adShowVideoAd("Tapjoy");
		Java.adShowOffersWall("Tapjoy");
		// The video and the offer wall each report an open and then a close.
		assertEquals(List.of("OnAdDidOpen(Tapjoy)", "OnAdDidClose(Tapjoy)", "OnAdDidOpen(Tapjoy)", "OnAdDidClose(Tapjoy)"), frame());

		// Each request sends the growth of the balance since the last earn event, once.
		Tapjoy.getInstance().earnPoints("points", 30);
		mController.pause().resume();
		frame();
		Java.adRequestCoins("Tapjoy");
		Java.adRequestCoins("Tapjoy");
		assertEquals(List.of("OnAdPointsReceived(Tapjoy, 30)"), frame());
		Tapjoy.getInstance().earnPoints("points", 20);
		mController.pause().resume();
		frame();
		Java.adRequestCoins("Tapjoy");
		assertEquals(List.of("OnAdPointsReceived(Tapjoy, 20)"), frame());

		// A new activity hands onCreate to the module before its first layout pass.
		mController.pause().stop().destroy();
		start();
		Java.adLoadAd("Tapjoy", 0);
		frame();
		assertEquals(176, ((LinearLayout) mainAd().getChildAt(0)).getChildAt(0).getLayoutParams().width);
	}

	@Test
	public void tapjoyUnfilledRequestsAnswerFalse() {
		start();
		Java.adInitializeTapjoy("app1", "secret");
		Tapjoy.getInstance().setFilled(false);

		Java.adLoadAd("Tapjoy", 0);
		Java.adLoadVideoAd("Tapjoy");

		// Unfilled, both loads answer false and no banner view is added.
		assertEquals(List.of("OnAdResponse(Tapjoy, 1, false)", "OnAdVideoResponse(Tapjoy, false)"), frame());
		assertEquals(0, ((LinearLayout) mainAd().getChildAt(0)).getChildCount());
	}

	@Test
	public void adCallsForUnknownProviderOrBannerCodeDoNothing() {
		start();
		Java.adInitializeChartboost("app1", "signature");

		Java.adLoadAd("Nobody", 0);
		Java.adShowVideoAd("Nobody");
		// Codes 3 and -1 are outside the codes the network answers, so these calls, like those for
		// an unknown name, produce nothing.
		Java.adLoadAd("Chartboost", 3);
		Java.adShowAd("Chartboost", -1);

		assertEquals(List.of(), frame());
	}
}
