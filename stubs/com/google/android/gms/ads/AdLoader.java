// Stand-in for the AdMob SDK's AdLoader (the SDK is not served here). Each loadAd is a request of
// its own; a request answers no fill unless a test set fill. The listeners are read from the
// builder when the answer comes, so a listener cleared meanwhile hears nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    /** Only a test sets this. */
    public static boolean fill;

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(fill, () -> {
            if (builder.nativeListener != null) builder.nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        }, code -> {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(code);
        });
    }

    public static class Builder {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        AdListener adListener;

        /**
         * The context and ad unit are dropped in this stub, while AdMob's builder loads for that
         * ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Options are dropped here, unlike AdMob, which applies them to the native ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
