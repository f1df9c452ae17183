/*
 * Stand-in for the AdMob SDK's InterstitialAd, which no registry here serves. No ad network is
 * here, so no ad ever loads: isLoaded answers false and show shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
