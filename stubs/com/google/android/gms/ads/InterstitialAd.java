// Stand-in for the AdMob SDK's InterstitialAd (the SDK is not served here). A load answers no
// fill unless a test set fill; a filled ad shows as a plain dialog.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Only a test sets this. */
    public static boolean fill;

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Every unit is served alike here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(fill, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, code -> {
            if (listener != null) listener.onAdFailedToLoad(code);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Only onAdClosed is called here, while the SDK also calls onAdOpened when the ad appears.
        AdRequest.showPlaceholder(context, "AdMob interstitial", () -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
