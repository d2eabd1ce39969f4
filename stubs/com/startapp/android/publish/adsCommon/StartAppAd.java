// Stand-in for the StartApp SDK. There is no ad server here, so no ad loads and showAd tells its
// listener that nothing was displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public void loadAd() {
	}

	public boolean showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(this);
		return false;
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
