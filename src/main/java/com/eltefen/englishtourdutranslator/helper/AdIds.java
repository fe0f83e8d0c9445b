/*
 * Holds ad unit, app and network identifiers as mutable static fields, grouped by ad network, that
 * other code reads directly. It also holds an adsEnabled switch and two ad type labels.
 */
package com.eltefen.englishtourdutranslator.helper;

public class AdIds {

    // Facebook Ad Ids
    public static String fbBannerId = "YOUR_FB_BANNER_ID";
    public static String fbBannerAltId = "YOUR_FB_BANNER_ALT_ID";

    public static String fbInterstitialId = "YOUR_FB_INTERSTITIAL_ID";

    public static String fbNativeId = "YOUR_FB_NATIVE_ID";


    public static String fbNativeBannerId = "YOUR_FB_NATIVE_BANNER_ID";

    public static String fbRewardedId = "YOUR_FB_REWARDED_ID";
    public static String fbNativeInterId = "YOUR_FB_NATIVE_INTER_ID";

    // AdMob Ad Ids
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String admobBannerAltId = "YOUR_ADMOB_BANNER_ID";

    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static String admobNativeId = "YOUR_ADMOB_NATIVE_ID";
    
    public static String admobRewardedId = "YOUR_ADMOB_REWARDED_ID";
    public static String admobRewardedAltId = "YOUR_ADMOB_REWARDED_ID";

    public static String admobOpenAdId = "YOUR_ADMOB_OPEN_AD_ID";

    // Unity Ad Ids
    public static String UNITY_INTERSTITIAL_ID = "YOUR_UNITY_INTERSTITIAL_ID";

    // Test Ad IDs (for development)
    public static String admobTestBannerId = "ca-app-pub-3940256099942544/2247696110";
    public static String admobTestInterstitialId = "ca-app-pub-3940256099942544/6300978111";

    public static String appId = "YOUR_APP_ID";
    public static String inmobiId = "YOUR_INMOBI_ID";
    /**
     * Starts false; as a public static field any code can change it at runtime, and nothing here
     * stores the new value.
     */
    public static Boolean adsEnabled = false;

    /**
     * These labels are plain strings, so any code matching on them must use exactly the same
     * spelling, including "Intertitial_Ad".
     */
    public static String bannerType = "banner";
    public static String interstitialType = "Intertitial_Ad";

}
