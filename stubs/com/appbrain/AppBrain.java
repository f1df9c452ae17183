/*
 * Stand-in for the AppBrain SDK's entry point, which no registry here serves: only the members
 * that the app calls.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final AdService ADS = new AdService();

	/**
	 * Does nothing here, while AppBrain's init starts its SDK.
	 */
	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ADS;
	}
}
