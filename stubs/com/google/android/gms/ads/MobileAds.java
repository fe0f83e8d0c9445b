// Stand-in for the AdMob SDK's MobileAds (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The stand-in has nothing to set up: every load answers on its own. */
    public static void initialize(Context context, String applicationCode) {
    }
}
