// Stand-in for the Unity Ads SDK's UnityAds (the SDK is not served here). No placement is ever
// ready unless a test set fill; a shown ad is a plain dialog.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class UnityAds {
    /** Only a test sets this. */
    public static boolean fill;

    private static IUnityAdsListener listener;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onUnityAdsReady(gameId);
            } else {
                listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "No fill");
            }
        });
    }

    public static boolean isReady() {
        return fill;
    }

    /**
     * The placement id is ignored here.
     */
    public static boolean isReady(String placementId) {
        return fill;
    }

    public static void show(Activity activity) {
        if (!fill) return;
        TextView view = new TextView(activity);
        view.setText("Unity ad");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onUnityAdsFinish("", FinishState.COMPLETED));
        dialog.show();
        // The placement id is empty here, while the SDK passes the shown placement's id.
        listener.onUnityAdsStart("");
    }
}
