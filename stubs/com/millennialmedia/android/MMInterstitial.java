/*
 * Stand-in for the Millennial Media SDK's MMInterstitial, which no registry here serves. No ad
 * network is here, so nothing is fetched and display shows nothing.
 */
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial {

	public MMInterstitial(Context context) {
	}

	public void setApid(String apid) {
	}

	public void fetch() {
	}

	public void display() {
	}
}
