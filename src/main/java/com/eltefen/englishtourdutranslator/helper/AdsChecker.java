/*
 * Ads count as unavailable when the flag is off, when there is no active network, or when that
 * network is not connected. The connectivity service is asked again on every call.
 */
package com.eltefen.englishtourdutranslator.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether ads can be requested now: ads are switched on and the device is online.
 */
public class AdsChecker {

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return AdIds.adsEnabled && network != null && network.isConnected();
    }
}
