// Stand-in for the AdMob SDK's UnifiedNativeAd (the SDK is not served here): a filled native
// ad with a placeholder headline.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    /**
     * The headline is fixed here, while the SDK returns the served ad's headline.
     */
    public String getHeadline() {
        return "AdMob native ad";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
