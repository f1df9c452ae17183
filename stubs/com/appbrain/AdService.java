/*
 * Stand-in for the AppBrain SDK's AdService, which no registry here serves. No ad network is here,
 * so the offer wall and the interstitial show nothing.
 */
package com.appbrain;

import android.content.Context;

public class AdService {

	public void showOfferWall(Context context) {
	}

	public void showInterstitial(Context context) {
	}
}
