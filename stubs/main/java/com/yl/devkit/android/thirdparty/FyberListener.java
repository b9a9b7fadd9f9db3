/*
 * Stand-in (stubs/) for the Fyber (SponsorPay) SDK's listener: the coins event FyberWrapper handles.
 */
package com.yl.devkit.android.thirdparty;

public interface FyberListener {
	void onCoinsReceived(double coins);
}
