// Stand-in for Google's Mobile Ads SDK, which the registries here do not serve: it shows no ad
// and sends nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the SDK initializes itself.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
