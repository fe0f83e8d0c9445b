// Stand-in for the Audience Network SDK's NativeAd (the SDK cannot run on this host). A load
// answers no fill unless a test set fill; a filled ad has a placeholder headline.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    /** Only a test sets this. */
    public static boolean fill;

    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, fill, () -> listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Fixed here, whereas the SDK returns the headline of the ad that loaded.
     */
    public String getAdHeadline() {
        return "Audience Network native ad";
    }
}
