// Stand-in for the Google consent SDK: the user's consent as the lookup knows it.
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
