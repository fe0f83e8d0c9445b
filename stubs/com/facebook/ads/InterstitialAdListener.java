// Stand-in for the Audience Network SDK's InterstitialAdListener (the SDK cannot run on this host).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
