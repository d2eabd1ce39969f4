// Stand-in for the Appnext SDK. There is no ad server here, so no ad ever loads.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {
	public Interstitial(Context context, String placementId) {
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
	}

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void showAd() {
	}
}
