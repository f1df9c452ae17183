/*
 * Stand-in for the AdMob SDK's AdRequest, which no registry here serves: only the members that the
 * app calls. No ad network is here, so a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
