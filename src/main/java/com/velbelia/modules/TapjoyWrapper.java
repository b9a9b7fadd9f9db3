/*
 * Bridges a shared Tapjoy SDK object to the app's Native callbacks for banner ads, fullscreen
 * video ads, an offer wall and earned points. Host lifecycle calls are passed on to the SDK. Both
 * onCreate and initialize build a hidden, horizontally centred container inside the activity's
 * mainAd layout, and banner views delivered to the listener are scaled and placed in it. Load
 * methods report only an immediate request failure themselves; a successful request is reported
 * later by listener callbacks that call Native. Points are worked out from balance responses that
 * follow an earn event and reach Native only when requestCoins is called.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.belretix.fillandcrosstrickortreatfree.R;
import com.yl.devkit.android.thirdparty.Tapjoy;
import com.yl.devkit.android.thirdparty.TapjoyListener;

import junit.framework.Assert;

public class TapjoyWrapper extends Module implements AdInterface {

    public  static        final String        NAME = "Tapjoy";
    private static        final String        TAG  = "PlayJinTapjoyWrapper";
    /**
     * Created on the first getInstance call; the constructor is private, so getInstance is the
     * only way to obtain the wrapper.
     */
    private static        TapjoyWrapper       mInstance;
    /**
     * Set by onEarnedTapPoints and cleared by the next onPointsResponse, so only the first balance
     * update after an earn event counts toward awarded points.
     */
    private               boolean             mIsEarnedPoints;
    /**
     * Last balance reported by onPointsResponse, used as the baseline for the next award
     * difference.
     */
    private               int                 mTotalPoints;
    /**
     * Points counted but not yet handed to Native; requestCoins reports this value and sets it
     * back to zero.
     */
    private               int                 mAwardedPoints;
    private               Tapjoy              mTapjoy = Tapjoy.getInstance();
    private LinearLayout    mAdLayout;
    private WebView         mWebView;
    /**
     * Width of the mainAd layout, measured when the container was added and again after each layout
     * pass of mainAd; it stays zero if that layout was not found.
     */
    private int             mAdWidth;

    public static TapjoyWrapper getInstance() {

        if (mInstance == null) {
            mInstance = new TapjoyWrapper();
        }

        return mInstance;
    }

    private TapjoyWrapper() {

        // Forward Tapjoy events to the native side and track earned points.
        mTapjoy.setListener(new TapjoyListener() {

            @Override
            public void onConnected(boolean isContentAvailable) {
                Log.d(TAG, "TapjoyListener.onConnected()\n  result: " + isContentAvailable);
            }

            @Override
            public void onDisplayAdResponse(boolean isContentAvailable, View view) {
                Log.d(TAG, "TapjoyListener.onDisplayAdResponse()\n  result: " + isContentAvailable);

                // The view is attached only when the container exists, but the result is reported
                // to Native in either case.
                if (view != null && mAdLayout != null) {
                    mWebView = (WebView) view;

                    // The banner gets 55 percent of the mainAd width; for example, a 1000 px wide
                    // area gives a target of 550 px.
                    Double lTargetWidth = mAdWidth * 0.55D;
                    scaleView(mWebView, lTargetWidth.intValue());

                    // Clearing first keeps only the newest ad in the container.
                    mAdLayout.removeAllViews();
                    mAdLayout.addView(view);
                }

                Native.onAdResponse(NAME, 1, isContentAvailable);
            }

            @Override
            public void onViewClosed() {
                Log.d(TAG, "TapjoyListener.onViewClosed()");

                Native.onAdDidClose(NAME);
            }

            @Override
            public void onPointsResponse(boolean isContentAvailable, String currencyName, int pointTotal) {
                Log.d(TAG, "TapjoyListener.onPointsResponse()\n  result: " + isContentAvailable + "\n  currencyName: " + currencyName + "\n  totalPoints: " + pointTotal);

                // After an earn event, the growth of the total is kept until requestCoins() hands it out.
                if (mIsEarnedPoints) {
                    // Example: the total was 100, an earn event arrives, and the next response
                    // reports 130, so 30 is added to mAwardedPoints.
                    mAwardedPoints += pointTotal - mTotalPoints;
                    mIsEarnedPoints = false;
                }

                // Updated on every response, so a later award counts only the growth after this
                // point.
                mTotalPoints = pointTotal;
            }

            @Override
            public void onFullScreenAdResponse(boolean isContentAvailable) {
                Log.d(TAG, "TapjoyListener.onFullScreenAdResponse()\n  result: " + isContentAvailable);

                Native.onAdVideoResponse(NAME, isContentAvailable);
            }

            @Override
            public void onAwardedPointsResponse(boolean isContentAvailable, String currencyName, int pointTotal) {
            }

            @Override
            public void onSpentPointsResponse(boolean isContentAvailable, String currencyName, int pointTotal) {

            }

            @Override
            public void onEarnedTapPoints(int pointAmount) {
                Log.d(TAG, "TapjoyListener.onEarnedTapPoints()\n  amount: " + pointAmount);

                mIsEarnedPoints = true;
            }

            @Override
            public void onVideoStarted() {
                Log.d(TAG, "TapjoyListener.onVideoStarted()");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "TapjoyListener.onVideoError()");
            }

            @Override
            public void onVideoCompleted() {
                Log.d(TAG, "TapjoyListener.onVideoCompleted()");
            }

            @Override
            public void onViewShown() {
                Log.d(TAG, "onViewShown()");

                Native.onAdDidOpen(NAME);
            }
        });

        mIsEarnedPoints = false;
        mTotalPoints = 0;
        mAwardedPoints = 0;

        mAdLayout = null;
        mWebView = null;
        mAdWidth = 0;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Assert.assertNotNull(activity);

        // The SDK receives the activity before initializeView runs, because initializeView reads
        // it back through mTapjoy.getActivity().
        mTapjoy.onCreate(activity, savedInstanceState);

        initializeView();
    }

    @Override
    public void onDestroy() {
        mTapjoy.onDestroy();

        // releaseView detaches the container and drops the cached web view, so the next loadBanner
        // requests a new ad.
        releaseView();
    }

    @Override
    public void onPause() {
        mTapjoy.onPause();
    }

    @Override
    public void onResume() {
        mTapjoy.onResume();
    }

    @Override
    public void loadBanner(AdInterface.BannerType bannerType) {
        Log.i(TAG, "TapjoyWrapper.loadBanner()\n  bannerType: " + bannerType.name());

        // A cached web view means an ad is already in the container, so success is reported
        // without making a new request.
        if (mWebView != null) {
            Native.onAdResponse(NAME, 1, true);
        }
        else {
            // A successful request reports nothing here; its result comes through
            // onDisplayAdResponse.
            if (!mTapjoy.getDisplayAd(null)) {
                Native.onAdResponse(NAME, 1, false);
            }
        }
    }

    @Override
    public void showBanner(AdInterface.BannerType bannerType) {
        Log.i(TAG, "TapjoyWrapper.showBanner()\n  bannerType: " + bannerType.name());

        // mAdLayout is null when initializeView found no activity, or after onDestroy; in those
        // cases showing and hiding do nothing.
        if (mAdLayout != null) {
            mAdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner(AdInterface.BannerType bannerType) {
        Log.i(TAG, "TapjoyWrapper.hideBanner()\n  bannerType: " + bannerType.name());

        if (mAdLayout != null) {
            mAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadVideo() {
        Log.i(TAG, "TapjoyWrapper.loadVideo()");

        // Request a fullscreen ad; the result arrives in onFullScreenAdResponse(). A failed request
        // is reported right away.
        if (!mTapjoy.getFullScreenAd(null)) {
            Native.onAdVideoResponse(NAME, false);
        }

    }

    @Override
    public void showVideo() {
        Log.i(TAG, "TapjoyWrapper.showVideo()");

        mTapjoy.showFullScreenAd();
    }

    @Override
    public void showOffersWall() {
        Log.i(TAG, "TapjoyWrapper.showOffersWall()");

        mTapjoy.showOffers();
    }

    @Override
    public void requestCoins() {
        Log.i(TAG, "TapjoyWrapper.requestCoins()");

        // Only a nonzero amount is reported, and it is then reset, so a second call with no new
        // award sends nothing.
        if (mAwardedPoints != 0) {
            Native.onAdPointsReceived(NAME, mAwardedPoints);
            mAwardedPoints = 0;
        }
    }

    //---------------------------------------------------------------------------------------//

    public boolean initialize(Activity activity, String appID, String secretKey)
    {
        // Both credentials must be non-null and non-empty; otherwise Assert throws an
        // AssertionFailedError.
        Assert.assertNotNull(activity);
        Assert.assertNotNull(appID);
        Assert.assertFalse(appID.isEmpty());
        Assert.assertNotNull(secretKey);
        Assert.assertFalse(secretKey.isEmpty());

        Log.i(TAG, "TapjoyWrapper.initialize()\n  appID: " + appID);

        boolean lInitialized = false;

        if (!mTapjoy.initialize(activity, appID, secretKey)) {
            Log.e(TAG, "TapjoyWrapper.initialize(): Initialization error.");
        }
        else {
            // Also called from onCreate; each call detaches the previous container, then adds a
            // new one to mainAd.
            initializeView();

            Log.d(TAG, "TapjoyWrapper.initialize(): Initialized.");
            lInitialized = true;
        }

        return lInitialized;
    }

    private void initializeView() {
        // The activity comes from the SDK, so the view can only be built after mTapjoy.onCreate or
        // mTapjoy.initialize has supplied one.
        Activity lActivity = mTapjoy.getActivity();
        if (lActivity == null) {
            Log.e(TAG, "TapjoyWrapper.initializeView(): Cannot get Activity.");
            return;
        }

        releaseView();

        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mAdLayout = new LinearLayout(lActivity);
        mAdLayout.setVisibility(View.GONE);
        mAdLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mAdLayout.setLayoutParams(lLayoutParams);

        RelativeLayout lMainAd = lActivity.findViewById(R.id.mainAd);
        if (lMainAd != null) {
            lMainAd.addView(mAdLayout);
            // getMeasuredWidth returns zero if layout has not run yet, so the width is taken again
            // after each layout pass.
            mAdWidth = lMainAd.getMeasuredWidth();
            lMainAd.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mAdWidth = right - left;
                }
            });
        }
    }

    private void releaseView() {
        mWebView = null;
        if (mAdLayout != null) {
            // The container is removed from its parent before the reference is dropped, so it does
            // not stay in the activity's view hierarchy.
            ViewGroup lViewGroup = (ViewGroup)mAdLayout.getParent();
            if (lViewGroup != null) {
                lViewGroup.removeView(mAdLayout);
            }
            mAdLayout.removeAllViews();
            mAdLayout = null;
        }
    }

    private void scaleView(WebView webView, int targetWidth) {

        if (webView != null) {

            ViewGroup.LayoutParams lLayoutParams = webView.getLayoutParams();

            // The scale is the ratio of the target width to the current width; for example, a
            // 320x50 ad with a target of 550 gives a scale of 1.71875, a height of 85 and an
            // initial scale of 171 percent.
            Double lScale = targetWidth / Double.valueOf(lLayoutParams.width);
            Double lScalePercent = lScale * 100.0;

            Double lWidth = Double.valueOf(targetWidth);
            Double lHeight = Double.valueOf(lLayoutParams.height) * lScale;
            lLayoutParams.width = lWidth.intValue();
            lLayoutParams.height = lHeight.intValue();

            webView.getSettings().setSupportZoom(true);
            webView.setPadding(0,0,0,0);
            // setInitialScale takes a percentage, so the page content is zoomed to fill the
            // resized view.
            webView.setInitialScale(lScalePercent.intValue());
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

        }
    }

}
