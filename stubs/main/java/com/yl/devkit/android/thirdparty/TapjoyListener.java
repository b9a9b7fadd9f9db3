/*
 * Stand-in (stubs/) for the Tapjoy SDK's listener: the events TapjoyWrapper handles.
 */
package com.yl.devkit.android.thirdparty;

import android.view.View;

public interface TapjoyListener {
	void onConnected(boolean isContentAvailable);

	void onDisplayAdResponse(boolean isContentAvailable, View view);

	void onViewClosed();

	void onPointsResponse(boolean isContentAvailable, String currencyName, int pointTotal);

	void onFullScreenAdResponse(boolean isContentAvailable);

	void onAwardedPointsResponse(boolean isContentAvailable, String currencyName, int pointTotal);

	void onSpentPointsResponse(boolean isContentAvailable, String currencyName, int pointTotal);

	void onEarnedTapPoints(int pointAmount);

	void onVideoStarted();

	void onVideoError();

	void onVideoCompleted();

	void onViewShown();
}
