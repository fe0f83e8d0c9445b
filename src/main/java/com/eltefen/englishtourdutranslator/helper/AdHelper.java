/*
 * Each AdHelper serves one activity and keeps the ads it has loaded for it. The id and flag
 * methods write AdIds values into AppPrefs, and the load methods read unit ids back from AppPrefs,
 * so the copies must run before a load or it uses whatever AppPrefs already held. Banners and
 * native ads go into a FrameLayout through place only once their load callback fires.
 * Interstitials are loaded first and shown later by showInterstitial.
 */
package com.eltefen.englishtourdutranslator.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.customutil.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads banners, native ads and interstitials into the placeholders that a screen hands over,
 * and copies the ad settings of AdIds into AppPrefs, where SplashActivity and this class read
 * them. An ad that does not load leaves its placeholder empty.
 */
public class AdHelper {

    private final Activity activity;
    /**
     * Remembered by loadBanner so that loadFacebookBanner, which takes no container, places its
     * banner in the same one. It stays null until loadBanner has run, and place then drops the ad.
     */
    private FrameLayout bannerContainer;
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Created by initFacebookNative and filled by loadFacebookNativeAd, so that loadNativeAd can
     * show it at once.
     */
    private NativeAd fbNativeAd;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadConfig() {
        // Overwrites the stored duration with the resource value on every call.
        AppPrefs.putInt(AppPrefs.SPLASH_DURATION, activity.getResources().getInteger(R.integer.splash_duration));
    }

    public void loadAdIds() {
        AppPrefs.putString(AppPrefs.admobAppId, AdIds.appId);
        AppPrefs.putString(AppPrefs.admobRewardedId, AdIds.admobRewardedId);
    }

    public void loadFlags() {
        // Both switches copy the single adsEnabled flag as it is at the time of the call; later
        // changes to the flag are not copied.
        AppPrefs.putBoolean(AppPrefs.ADMOB_INTERSTITIAL_ENABLED, AdIds.adsEnabled);
        AppPrefs.putBoolean(AppPrefs.FB_NATIVE_ENABLED, AdIds.adsEnabled);
    }

    public void loadInterstitialIds() {
        AppPrefs.putString(AppPrefs.admobInterstitialId, AdIds.admobInterstitialId);
        AppPrefs.putString(AppPrefs.fbInterstitialId, AdIds.fbInterstitialId);
    }

    public void loadNativeIds() {
        AppPrefs.putString(AppPrefs.admobNativeId, AdIds.admobNativeId);
        AppPrefs.putString(AppPrefs.fbNativeId, AdIds.fbNativeId);
    }

    public void loadBannerIds() {
        AppPrefs.putString(AppPrefs.admobBannerId, AdIds.admobBannerId);
        AppPrefs.putString(AppPrefs.fbBannerId, AdIds.fbBannerId);
    }

    /** An AdMob banner; loadFacebookBanner fills the same container. */
    public void loadBanner(FrameLayout container) {
        bannerContainer = container;
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(AppPrefs.getString(AppPrefs.admobBannerId));
        // The banner is added only after it has loaded, so a failed load leaves the container
        // unchanged.
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                place(container, banner);
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }

    public void loadFacebookBanner() {
        com.facebook.ads.AdView banner = new com.facebook.ads.AdView(activity,
                AppPrefs.getString(AppPrefs.fbBannerId), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        banner.setAdListener(new FbListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // bannerContainer is read when the ad arrives, not when the load starts, so a
                // loadBanner call made meanwhile redirects it.
                place(bannerContainer, banner);
            }
        });
        banner.loadAd();
    }

    /** An AdMob native ad, or else an Audience Network one. */
    public void loadAd(FrameLayout container) {
        // Only the headline is used: both the AdMob ad and the fallback are shown as a plain
        // TextView built by nativeView.
        new AdLoader.Builder(activity, AppPrefs.getString(AppPrefs.admobNativeId))
                .forUnifiedNativeAd(ad -> place(container, nativeView(ad.getHeadline())))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Each AdMob failure creates a new Audience Network ad. Its own failure
                        // reaches FbListener's empty onError, so nothing is placed.
                        NativeAd fallback = new NativeAd(activity, AppPrefs.getString(AppPrefs.fbNativeId));
                        fallback.setAdListener(new FbListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                place(container, nativeView(fallback.getAdHeadline()));
                            }
                        });
                        fallback.loadAd();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The Audience Network native ad loaded beforehand, or else a new one as loadAd gets it. */
    public void loadNativeAd(FrameLayout container) {
        // isAdLoaded is false when loadFacebookNativeAd was never called or its load has not
        // finished. In either case a fresh AdMob request starts instead.
        if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
            place(container, nativeView(fbNativeAd.getAdHeadline()));
        } else {
            loadAd(container);
        }
    }

    public void initFacebookNative() {
        fbNativeAd = new NativeAd(activity, AppPrefs.getString(AppPrefs.fbNativeId));
        // The base FbListener ignores every callback, so readiness is only checked later through
        // isAdLoaded.
        fbNativeAd.setAdListener(new FbListener());
    }

    public void loadFacebookNativeAd() {
        // Does nothing unless initFacebookNative ran first.
        if (fbNativeAd != null) {
            fbNativeAd.loadAd();
        }
    }

    /** An app-open ad shows as soon as it has loaded. */
    public void loadAdmobOpenAd() {
        // Takes the id straight from AdIds rather than from AppPrefs like the other units, and
        // shows on this helper's activity.
        AppOpenAd.load(activity, AdIds.admobOpenAdId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        ad.show(activity);
                    }
                });
    }

    public void loadAdmobInterstitial() {
        // Each call replaces any previous AdMob interstitial, so only the latest load can be
        // shown.
        admobInterstitial = new InterstitialAd(activity);
        admobInterstitial.setAdUnitId(AppPrefs.getString(AppPrefs.admobInterstitialId));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public void loadFacebookInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(activity, AppPrefs.getString(AppPrefs.fbInterstitialId));
        fbInterstitial.setAdListener(new FbListener());
        fbInterstitial.loadAd();
    }

    /** Shows a loaded interstitial, AdMob's first; with none loaded nothing shows. */
    public void showInterstitial() {
        // AdMob's interstitial is chosen when both are loaded. Nothing here reloads an
        // interstitial after it shows.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    private void place(FrameLayout container, View ad) {
        // A null container occurs when loadFacebookBanner's ad arrives before loadBanner has run;
        // the ad is then dropped.
        if (container == null) {
            return;
        }
        // Clearing first keeps a single ad in the container when several loads finish; the last
        // one to finish stays.
        container.removeAllViews();
        container.addView(ad);
    }

    /**
     * setPadding takes pixels, so the 24 is raw pixels, not dp.
     */
    private TextView nativeView(String headline) {
        TextView view = new TextView(activity);
        view.setText(headline);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 120, 90));
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** Audience Network callbacks that this class does not need are left empty. */
    private static class FbListener implements NativeAdListener, InterstitialAdListener {
        /**
         * onError is empty, so a failed Audience Network load places nothing and is not reported.
         */
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
        }
    }
}
