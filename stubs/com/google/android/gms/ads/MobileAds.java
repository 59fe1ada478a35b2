// Stand-in for the ads SDK: no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * Empty here, whereas the Mobile Ads SDK starts its initialization in this call.
	 */
	public static void initialize(Context context, String applicationId) {
	}
}
