// Stand-in for the Google consent SDK. There is no consent server to place the device, so its
// location is unknown: the lookup answers at once with an unknown status, inside the EEA or unknown.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
	private static final ConsentInformation INSTANCE = new ConsentInformation();

	public static ConsentInformation getInstance(Context context) {
		return INSTANCE;
	}

	public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
		listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}
}
