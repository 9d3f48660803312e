/*
 * Stand-in for the ad SDK's banner view (an ad service, not rebuilt here): it takes its place in a
 * layout and accepts a request, but fetches and shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * The SDK reads ad attributes here; this stub ignores them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
