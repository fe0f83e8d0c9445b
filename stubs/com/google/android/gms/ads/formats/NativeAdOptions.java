// Stand-in for the AdMob SDK's NativeAdOptions (the SDK is not served here).
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
