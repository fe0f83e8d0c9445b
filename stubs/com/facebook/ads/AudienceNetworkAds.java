// Stand-in for the Audience Network SDK's AudienceNetworkAds (the SDK loads its code from a .dex
// at run time, which this host cannot run).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** The stand-in has nothing to set up: every load answers on its own. */
    public static void initialize(Context context) {
    }
}
