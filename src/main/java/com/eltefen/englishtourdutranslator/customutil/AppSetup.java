/*
 * Static ad hooks. initialize only sets the shared AdIds.adsEnabled flag that AdsChecker and
 * AdHelper's flag copy read, while attach and detach forward the activity's resume and pause to
 * IronSource.
 */
package com.eltefen.englishtourdutranslator.customutil;

import android.app.Activity;

import com.eltefen.englishtourdutranslator.helper.AdIds;
import com.ironsource.mediationsdk.IronSource;

/**
 * Ad set-up shared by the splash and the home screen: ads are switched on once the SDKs are
 * started, and the screen in front is handed to the IronSource SDK to show its ads over.
 */
public class AppSetup {

    public static void initialize() {
        AdIds.adsEnabled = true;
    }

    /** The screen is in front: IronSource may show over it. */
    public static void attach(Activity activity) {
        IronSource.onResume(activity);
    }

    /** The screen is leaving: IronSource no longer shows over it. */
    public static void detach(Activity activity) {
        IronSource.onPause(activity);
    }

    /**
     * Sets the flag before attaching. The matching detach is not part of it, so the screen still
     * calls detach when it leaves.
     */
    public static void init(Activity activity) {
        initialize();
        attach(activity);
    }
}
