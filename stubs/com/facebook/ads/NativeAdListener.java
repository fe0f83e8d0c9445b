// Stand-in for the Audience Network SDK's NativeAdListener (the SDK cannot run on this host).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
