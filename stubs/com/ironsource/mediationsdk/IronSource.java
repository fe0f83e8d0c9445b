// Stand-in for the IronSource SDK's entry class (the SDK is not served here). An interstitial load
// answers no fill unless a test set fill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    /** Only a test sets this. */
    public static boolean fill;

    private static InterstitialListener listener;
    private static Activity resumed;
    private static boolean ready;

    /**
     * Does nothing here, while the SDK starts its ad units with the app key.
     */
    public static void init(Activity activity, String appKey) {
    }

    /** The advertising id; this host has none. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    /**
     * The id is ignored here.
     */
    public static void setUserId(String userId) {
    }

    /** The screen can no longer show an ad. */
    public static void onPause(Activity activity) {
        if (resumed == activity) resumed = null;
    }

    /** The screen an interstitial shows over. */
    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    /** Answers later on the main thread. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (listener == null) return;
            if (fill) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new IronSourceError("No fill"));
            }
        });
    }

    /** Shows over the resumed screen. */
    public static void showInterstitial() {
        if (!ready || resumed == null) {
            if (listener != null) listener.onInterstitialAdShowFailed(new IronSourceError("No ad to show"));
            return;
        }
        ready = false;
        TextView view = new TextView(resumed);
        view.setText("IronSource interstitial");
        Dialog dialog = new Dialog(resumed);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialAdClosed();
        });
        dialog.show();
        // onInterstitialAdShowSucceeded is never called here, while the SDK calls it after a
        // successful show.
        if (listener != null) listener.onInterstitialAdOpened();
    }
}
