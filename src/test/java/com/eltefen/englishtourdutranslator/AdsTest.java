/*
 * Robolectric tests that drive real screens and steer ad outcomes through static fill switches on
 * AdLoader, NativeAd, AdView and InterstitialAd, which decide whether a load fills. The @After
 * method turns every switch off and clears FullScreenHolderActivity's static ads; otherwise that
 * static state would carry into the next test. The placeholder and StartTest helpers read what
 * reached the screen after the main looper has run.
 */
package com.eltefen.englishtourdutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.customutil.AppPrefs;
import com.eltefen.englishtourdutranslator.model.WordEntry;
import com.eltefen.englishtourdutranslator.ui.DetailActivity;
import com.eltefen.englishtourdutranslator.ui.FavouritListActivity;
import com.eltefen.englishtourdutranslator.ui.FullScreenHolderActivity;
import com.eltefen.englishtourdutranslator.ui.MainActivity;
import com.eltefen.englishtourdutranslator.ui.SplashActivity;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** AdHelper's placeholders and interstitial, and the splash waterfall's later steps. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void noFill() {
        AdLoader.fill = false;
        NativeAd.fill = false;
        AdView.fill = false;
        InterstitialAd.fill = false;
        FullScreenHolderActivity.fbNativeAd = null;
        FullScreenHolderActivity.admobNativeAd = null;
    }

    static String placeholder(Activity activity, int id) {
        // Idling the main looper first lets pending load callbacks run, so a filled ad is placed
        // before the container is read. The helper returns null when the container stayed empty.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(id);
        // The first child is read as a TextView.
        return container.getChildCount() == 0 ? null : ((TextView) container.getChildAt(0)).getText().toString();
    }

    static DetailActivity detail() {
        // Opens DetailActivity with a fixed entry whose favourite is "0"; each call builds a new
        // screen, which starts its own ad load.
        return Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("word", new WordEntry("go", "جانا", "1", "0"))).setup().get();
    }

    @Test
    public void placeholdersGetAnAdOnlyWhenOneFills() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With every switch off, neither the banner placeholder nor the native placeholder gets a
        // child.
        assertNull(placeholder(main, R.id.bannerAds));
        assertNull(placeholder(detail(), R.id.fl_adplaceholder));

        NativeAd.fill = true;
        // With only NativeAd filling, the detail placeholder shows the Audience Network headline.
        assertEquals("Audience Network native ad", placeholder(detail(), R.id.fl_adplaceholder));
        // Now that AdLoader also fills, while NativeAd still does, the AdMob native headline is
        // expected instead.
        AdLoader.fill = true;
        FavouritListActivity favourites = Robolectric.buildActivity(FavouritListActivity.class).setup().get();
        assertEquals("AdMob native ad", placeholder(favourites, R.id.fl_adplaceholder));
        AdView.fill = true;
        // AdView.fill is set before this MainActivity is built, since its banner load starts
        // during setup.
        assertEquals("AdMob banner", placeholder(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.bannerAds));
    }

    @Test
    public void aLoadedInterstitialFollowsTheOnlineLine() {
        // The switch is set before MainActivity is built, so its interstitial load fills. The idle
        // lets that load finish before the tap.
        InterstitialAd.fill = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llOnlineTranslate).performClick();
        List<String> texts = new ArrayList<>();
        // All text in the latest dialog's window is gathered, and the interstitial's text must be
        // the only text there.
        StartTest.collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertEquals(List.of("AdMob interstitial"), texts);
    }

    @Test
    public void theWaterfallFallsThroughToAFilledAudienceNetworkNativeAd() {
        NativeAd.fill = true;
        // With only NativeAd filling, the splash is expected to start MainActivity and then
        // FullScreenHolderActivity, in that order.
        assertEquals(List.of(".ui.MainActivity", ".ui.FullScreenHolderActivity"), StartTest.launch());
        // The holder is built on its own and reads the native ad left in its static field.
        Activity holder = Robolectric.buildActivity(FullScreenHolderActivity.class).setup().get();
        assertEquals("Audience Network native ad", ((TextView) holder.findViewById(R.id.adHeadline)).getText().toString());
    }

    @Test
    public void stepsThatAreOffOrHoldTheirAdFallThroughToTheHomeScreen() {
        // An AdMob native ad is already in the holder's field before the splash is created.
        FullScreenHolderActivity.admobNativeAd = new UnifiedNativeAd();
        Robolectric.buildActivity(SplashActivity.class).create();
        // Both switches are written after create and before the looper idles, so the steps the
        // looper runs see them off.
        AppPrefs.putBoolean(AppPrefs.FB_NATIVE_ENABLED, false);
        AppPrefs.putBoolean(AppPrefs.ADMOB_INTERSTITIAL_ENABLED, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // MainActivity is expected as the next started screen, not FullScreenHolderActivity.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
