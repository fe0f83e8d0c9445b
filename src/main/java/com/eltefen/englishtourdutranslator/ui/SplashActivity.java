/*
 * Shows a splash screen that tries ad networks one after another and opens MainActivity as soon as
 * one step produces an ad, or right away when ads are unavailable or their setup throws. onCreate
 * starts Unity, starts an off-thread advertiser id lookup that then sets up IronSource, and
 * requests the FB interstitial; each listener's failure callback calls the next loader, so control
 * moves through the listeners rather than through a loop. Native ads are handed over through
 * static fields of FullScreenHolderActivity, which later steps also check to skip a network whose
 * ad is already held. The userLeft flag, set when the user leaves, stops success callbacks from
 * navigating, and onPause detaches the listeners of any ad objects still referenced.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtourdutranslator.R;
import com.eltefen.englishtourdutranslator.customutil.AppLogger;
import com.eltefen.englishtourdutranslator.customutil.AppPrefs;
import com.eltefen.englishtourdutranslator.customutil.AppSetup;
import com.eltefen.englishtourdutranslator.helper.AdHelper;
import com.eltefen.englishtourdutranslator.helper.AdIds;
import com.eltefen.englishtourdutranslator.helper.AdsChecker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Timer;

/**
 * Entry screen that runs an ad waterfall and hands off to MainActivity once an ad loads. Each step
 * falls through to the next on a load error, or when it is off or its ad is already held: FB
 * interstitial, then AdMob native, then FB native, then AdMob interstitial, then a ready
 * IronSource or Unity interstitial.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Used in onCreate for the config and id loading calls, which run whichever branch onCreate
     * took.
     */
    AdHelper splashSetup;
    /**
     * Created anew in each loadAdmobInterstitial call; goToMain and onPause use its non-null state
     * to detach its listener and call finishAffinity.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Assigned when the FB interstitial request starts; kept so onAdLoaded can check isAdLoaded
     * before show and onPause can detach its listener.
     */
    com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Kept only so onPause can clear its callbacks; onPause sets it to null.
     */
    AdLoader.Builder admobNativeBuilder;
    /**
     * The request currently in flight in loadFbNative; its onAdLoaded compares the returned ad
     * with this reference and ignores any other ad.
     */
    com.facebook.ads.NativeAd fbNativeAd;

    /**
     * Set by onUserLeaveHint; once true, success callbacks neither navigate nor show ads, and the
     * AdMob native failure callback stops the chain.
     */
    boolean userLeft = false;

    /**
     * Read from AppPrefs in onCreate and logged; the initializer value is replaced before it is
     * read.
     */
    int splashDuration = 7;
    /**
     * Cancelled and nulled in both onPause and goToMain, so a pending task cannot fire after the
     * screen leaves.
     */
    Timer splashTimer;
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    /**
     * Passed as the test-mode flag to UnityAds.initialize.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashSetup = new AdHelper(this);
        splashDuration = AppPrefs.getInt(AppPrefs.SPLASH_DURATION);
        // IronSource is initialized here with the app key and again in initIronSource once the
        // advertiser id is known, with the user id set before that second call.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        AppSetup.initialize();
        AppSetup.attach(this);
        splashDuration = AppPrefs.getInt(AppPrefs.SPLASH_DURATION);
        AppLogger.debug("splash", "cont " + splashDuration);
        // When ads are unavailable, MainActivity opens at once and no ad request is made.
        if (AdsChecker.isAvailable(this)) {
            try {
                // Unity is initialized here; the last step later polls UnityAds.isReady instead of
                // waiting for these callbacks. The IronSource setup runs in the background while
                // the FB interstitial request begins the chain.
                IUnityAdsListener listener = new UnityListener();
                UnityAds.initialize(this, unityGameId, listener, testMode);
                fetchUserIdAndInitAds();
                loadFbInterstitial();

            } catch (Exception e) {
                // Any exception while starting the networks skips the ads and goes straight to
                // MainActivity; the stack trace is printed after finish().
                startActivity(new Intent(this, MainActivity.class));
                AppSetup.detach(this);
                finish();
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();

        }

        // These calls run on all three paths, even after finish() has been called, because finish
        // does not stop onCreate from continuing.
        splashSetup.loadConfig();
        splashSetup.loadAdIds();
        splashSetup.loadFlags();
        splashSetup.loadInterstitialIds();
        splashSetup.loadNativeIds();
        splashSetup.loadBannerIds();

    }

    /**
     * First step of the chain. Requests an FB interstitial with the id stored in AppPrefs; on
     * success MainActivity is started and the ad is shown, on error the AdMob native step starts.
     */
    private InterstitialAd loadFbInterstitial() {
        AppLogger.debug("splash","loadFbInterstitialAdsSD");

        fbInterstitial = new InterstitialAd(this, AppPrefs.getString(AppPrefs.fbInterstitialId));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AppLogger.debug("splash","loadfb interstitial loaded::Dismissed"+ad.getPlacementId());
                //called when user closes the ad
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error continues the chain whatever the value of userLeft.
                AppLogger.debug("splash","loadfb onError " + ad.getPlacementId() + " ::: code" + adError.getErrorMessage());
                loadAdmobNative();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                    // goToMain requests MainActivity and finishes this activity before show is
                    // called; the isAdLoaded check keeps show from being called on an ad that is
                    // not ready.
                    if (!userLeft) {
                        goToMain();
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        AppLogger.debug("showInterstitial Show", "----- fbads");
                        AppLogger.debug("showInterstitial Show", "----- fbads"+fbInterstitial);
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
               //called when ad is clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is set before loadAd so the load result reaches it.
        fbInterstitial.setAdListener(interstitialAdListener);

        fbInterstitial.loadAd();
        return fbInterstitial;


    }

    // Fetches the user id off the main thread, then starts IronSource with it.
    private void fetchUserIdAndInitAds() {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // May return null or empty; onPostExecute handles that.
                return IronSource.getAdvertiserId(SplashActivity.this);
            }

            @Override
            protected void onPostExecute(String userId) {
                // A null or empty id falls back to the literal "userId", so IronSource always
                // receives a non-empty user id.
                if (TextUtils.isEmpty(userId)) {
                    userId = "userId";
                }
                AppLogger.debug("SPLASH", "ads" + userId);
                try {
                    // initIronSource already sets the user id before init, so the next line sets
                    // the same value again. Failures are only printed and the splash flow carries
                    // on without IronSource.
                    initIronSource("YOUR_IRONSOURCE_APP_KEY", userId);
                    IronSource.setUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }
    /**
     * Fourth waterfall step, reached when the FB native step does not load.
     */
    public void loadAdmobInterstitial() {

        // The three listed test devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("93144887D9769B37FFBD5CF9ED6621BD")
                .addTestDevice("BB8BAA4B4033A96BB45A0F6DC7CDD8FA")
                .build();

        // The listener set in createAdmobInterstitial is replaced by adListener below, so only
        // adListener receives results.
        admobInterstitial = createAdmobInterstitial();
        AppLogger.debug("SPLASHN", "... ADMOB init is loaded?::: " + admobInterstitial.isLoaded());
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!userLeft) {
                    goToMain();
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                        AppLogger.debug("showInterstitial Show","----- admob");
                        AppLogger.debug("showInterstitial Show","----- admob"+admobInterstitial);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Failure ends the chain: MainActivity opens in every case, then an IronSource
                // interstitial is shown if one is ready, else a Unity interstitial for
                // AdIds.UNITY_INTERSTITIAL_ID if ready, else nothing. userLeft is not checked on
                // this path.
                super.onAdFailedToLoad(i);
                AppLogger.debug("SPLASHN", "ADMOB ON ERROR ::: " + i);
                goToMain();
                if (IronSource.isInterstitialReady()) {

                    IronSource.showInterstitial();
                    AppLogger.debug("splash","loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? " +
                            "" + IronSource.isInterstitialReady());
                } else if(UnityAds.isReady(AdIds.UNITY_INTERSTITIAL_ID)){

                     UnityAds.show(SplashActivity.this);

                    AppLogger.debug("splash","loadOnlyFBNativeSplashAdsforFullscreen UnityAds.isReady? " + UnityAds.isReady());
                    AppLogger.showMessage(SplashActivity.this,"it's from UNITYADS DIRECTLY Interstitial ... ");

                }
            }
        };

        admobInterstitial.setAdListener(adListener);
        // When disabled, no request is made and the step ends as a failed load would.
        if (AppPrefs.getBoolean(AppPrefs.ADMOB_INTERSTITIAL_ENABLED)) {
            admobInterstitial.loadAd(adRequest);
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Builds an AdMob interstitial bound to the unit id from AppPrefs, with a listener whose
     * callbacks do nothing.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);

        interstitial.setAdUnitId(AppPrefs.getString(AppPrefs.admobInterstitialId));

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitial;
    }

    /**
     * Second step. On success the ad is stored in the static
     * FullScreenHolderActivity.admobNativeAd, then MainActivity and FullScreenHolderActivity are
     * started, the latter reading the ad from that field. On failure the field is cleared and the
     * FB native step runs, unless the user has left.
     */
    public void loadAdmobNative() {
        Log.e("SPLASHN ::: ", "Admob native inter -- " + AppPrefs.getString(AppPrefs.admobNativeId));
        Log.e("Admob native inter", AppPrefs.getString(AppPrefs.admobNativeId));
        admobNativeBuilder = new AdLoader.Builder(this,
                AppPrefs.getString(AppPrefs.admobNativeId));

        AdLoader adLoader = admobNativeBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                AppLogger.debug("splash", "FullScreenHolderActivity.gadnativeads show done");
                if (!userLeft) {
                    // The ad is stored before FullScreenHolderActivity is started, so the field is
                    // set when that screen opens; it is started after MainActivity.
                    FullScreenHolderActivity.admobNativeAd = unifiedNativeAd;
                    goToMain();

                    if (FullScreenHolderActivity.admobNativeAd != null) {
                        Intent intent = new Intent(SplashActivity.this, FullScreenHolderActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!userLeft) {
                    // Clearing it means a later call of this method requests a new ad instead of
                    // skipping ahead.
                    FullScreenHolderActivity.admobNativeAd = null;

                    loadFbNative();
                }
            }

        }).withNativeAdOptions(new NativeAdOptions.Builder()

                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .build()).build();

        // If an AdMob native ad is still held in the static field, no request is made and the
        // chain moves to FB native.
        if (FullScreenHolderActivity.admobNativeAd == null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            loadFbNative();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tears down pending work when the screen is hidden: the timer is cancelled, IronSource is
     * paused and loses its listener, and each ad object still referenced has its listener removed,
     * followed by finishAffinity, which finishes this activity and those below it in the task with
     * the same affinity.
     */
    @Override
    protected void onPause() {
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }

        IronSource.onPause(this);
        // With the listener removed, IronSource callbacks no longer reach this activity once it is
        // paused.
        IronSource.setInterstitialListener(null);
        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();
        }
        if (fbInterstitial != null) {
            fbInterstitial.setAdListener(null);
            finishAffinity();
        }
        if (admobNativeBuilder != null) {
            AppLogger.debug("admobbuilder", "inside method pause" + " :: " + admobNativeBuilder);

            admobNativeBuilder.forUnifiedNativeAd(null);
            admobNativeBuilder.withAdListener(null);
            admobNativeBuilder=null;
            finishAffinity();
            AppLogger.debug("admobbuilder", "finishAffinity");

        }
        if (fbNativeAd != null) {

            fbNativeAd.setAdListener(null);
            fbNativeAd=null;
            finishAffinity();
        }


        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        AppLogger.debug("splash", "userLeavehint" + " :: " + userLeft);
        userLeft = true;
        super.onUserLeaveHint();
    }

    /**
     * Third step. A loaded ad is stored in FullScreenHolderActivity.fbNativeAd before MainActivity
     * and FullScreenHolderActivity are started. An error, a disabled flag or an already held ad
     * leads to the AdMob interstitial step.
     */
    public void loadFbNative() {

        fbNativeAd = new NativeAd(this, AppPrefs.getString(AppPrefs.fbNativeId));
        NativeAdListener listener=new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                AppLogger.debug("FbNativeAds", "Native ad finished downloading all assets.");

            }
            @Override
            public void onAdLoaded(Ad ad) {
                AppLogger.info("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad is loaded and ready to be displayed!");
                // The identity check drops a result for any NativeAd other than the current
                // fbNativeAd, including when onPause has already nulled that reference.
                if (fbNativeAd != null && fbNativeAd == ad && !userLeft) {
                    // Native ad is loaded and ready to be displayed
                    FullScreenHolderActivity.fbNativeAd = (NativeAd) ad;
                    goToMain();
                    if (FullScreenHolderActivity.fbNativeAd != null) {
                        Intent intent = new Intent(SplashActivity.this, FullScreenHolderActivity.class);
                        startActivity(intent);

                        AppLogger.debug("SPLASHN", "FB SHOW :: ");
                    }

                }


            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Cleared so the held-ad check lets a later call request again; the error
                // continues the chain whatever the value of userLeft.
                FullScreenHolderActivity.fbNativeAd = null;
                loadAdmobInterstitial();

            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                AppLogger.info("FbNativeAds", "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                AppLogger.info("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad impression LogMged!");
            }
        };
        // The two registered devices receive test ads from the FB network.
        AdSettings.addTestDevice("df637941-225e-4a94-bbb1-48b474542c25");
        AdSettings.addTestDevice("d77d08a8-383d-4c95-896a-8a6fb1b6e969");
        // The listener is attached before the request decision, so a following loadAd reports to
        // it.
        fbNativeAd.setAdListener(listener);

        // Request an ad
        if (AppPrefs.getBoolean(AppPrefs.FB_NATIVE_ENABLED) && FullScreenHolderActivity.fbNativeAd == null) {

            // Requested only when FB native is enabled and no FB native ad is already held.
            // Otherwise the waterfall moves on to the next step.
            fbNativeAd.loadAd();

        } else {
            loadAdmobInterstitial();
        }
    }


    /**
     * Ends the splash: stops the timer, detaches the AdMob interstitial listener and calls
     * finishAffinity when that interstitial exists, then opens MainActivity and finishes. Callers
     * that show an ad do so after this returns.
     */
    public void goToMain() {
        AppLogger.debug("SPLASH", "SPLASH startSimpleActivity");
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }

        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();
        }

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Passed to UnityAds.initialize; it only logs readiness and errors, so the Unity step relies
     * on polling UnityAds.isReady.
     */
    private class UnityListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsReady(String s) {
            AppLogger.debug("SPLASH", "UNITYADS ready");


        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            AppLogger.debug("SPLASH", "UNITYADS ready" + unityAdsError + " :: " + s);
        }
    }

    /**
     * Enables client-side callbacks, sets the user id, initializes IronSource and attaches a
     * listener that only logs and shows messages, then starts an interstitial load. A loaded ad is
     * shown only from the AdMob interstitial failure path, when isInterstitialReady returns true.
     */
    private void initIronSource(String APPKEY, String USERID) {

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(USERID);
        IronSource.init(this, APPKEY);
        IronSource.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
                AppLogger.debug("SPLASH", "IRONSOURCE Splash onInterstitialAdReady");
                AppLogger.showMessage(SplashActivity.this, "onInterstitialAdReady");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                AppLogger.debug("SPLASH", "IRONSRC Splash onInterstitialAdLoadFailed" + error.getErrorMessage());
                AppLogger.showMessage(SplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClosed() {
                AppLogger.debug("SPLASH", "Splash onInterstitialAdClosed");


            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                AppLogger.debug("SPLASH", "IRONSRC onInterstitialAdShowFailed" + error.getErrorMessage());
                AppLogger.showMessage(SplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                AppLogger.debug("SPLASH", "onInterstitialAdClicked");
            }

            @Override
            public void onInterstitialAdOpened() {
                AppLogger.debug("SPLASH", "Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

                AppLogger.debug("SPLASH", "onInterstitialAdShowSucceeded");
            }
        });
        // Loading starts only after the listener is attached, so ready and failure events reach
        // it.
        IronSource.loadInterstitial();
    }


}
