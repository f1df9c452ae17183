/*
 * Stand-in for the AdMob SDK's banner AdView, which no registry here serves: an empty FrameLayout
 * that layouts can hold. No ad network is here, so no ad ever loads and the calls show nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	/**
	 * Reads no ad size or unit from attrs, unlike AdMob's AdView.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
