// Stand-in for the AdMob SDK's AppOpenAd (the SDK is not served here). A load answers no fill
// unless a test set fill; a filled ad shows as a plain dialog.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    /** Only a test sets this. */
    public static boolean fill;

    /**
     * The context, unit id and orientation are ignored here, while the SDK uses them to request
     * the ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        AdRequest.answer(fill, () -> callback.onAppOpenAdLoaded(new AppOpenAd()), callback::onAppOpenAdFailedToLoad);
    }

    public void show(Activity activity) {
        AdRequest.showPlaceholder(activity, "AdMob app open ad", () -> { });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
