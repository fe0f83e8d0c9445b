/*
 * Starts the app from its launcher intent and records which screens the splash opens once its ad
 * requests have answered. launch() builds SplashActivity, then repeatedly drains the main looper
 * and collects each started activity by short class name, in start order. After each test,
 * AdLoader.fill and the holder's static ad are put back, because both are statics that would carry
 * into later tests.
 */
package com.eltefen.englishtourdutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltefen.englishtourdutranslator.ui.FullScreenHolderActivity;
import com.eltefen.englishtourdutranslator.ui.MainActivity;
import com.eltefen.englishtourdutranslator.ui.SplashActivity;
import com.google.android.gms.ads.AdLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher intent opens SplashActivity, whose ad waterfall lands on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void noFill() {
        AdLoader.fill = false;
        FullScreenHolderActivity.admobNativeAd = null;
    }

    /** Runs the splash until its waterfall has answered; returns the screens it started. */
    static List<String> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        List<String> started = new ArrayList<>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Fifty drain rounds let chains of posted answers finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The newest start comes first, so each one goes before those of this round.
            int round = started.size();
            Intent next;
            while ((next = app.getNextStartedActivity()) != null) {
                // Inserting each start at the round's first index restores start order: starts A
                // then B come out as B, A and are stored as A, B.
                started.add(round, next.getComponent().getShortClassName());
            }
        }
        return started;
    }

    @Test
    public void launcherRunsTheWaterfallAndLandsOnTheHomeScreenOnce() {
        List<String> started = launch();
        // With nothing filled, MainActivity must be started exactly once and nothing else.
        assertEquals(List.of(".ui.MainActivity"), started);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        // The visible texts are only printed; the Online translator label is the one asserted.
        System.out.println("Landed on " + started.get(0) + ", showing: " + texts);
        assertEquals(true, texts.contains("Online translator"));
    }

    @Test
    public void aFilledAdmobNativeAdShowsFullScreenOverTheHomeScreen() {
        // With AdMob native filled, the home screen starts first and the full-screen holder after
        // it.
        AdLoader.fill = true;
        assertEquals(List.of(".ui.MainActivity", ".ui.FullScreenHolderActivity"), launch());

        Activity holder = Robolectric.buildActivity(FullScreenHolderActivity.class).setup().get();
        assertEquals("AdMob native ad", ((TextView) holder.findViewById(R.id.adHeadline)).getText().toString());
        holder.findViewById(R.id.closeAd).performClick();
        // Closing must clear the holder's static ad.
        assertNull(FullScreenHolderActivity.admobNativeAd);
    }

    /**
     * Walks depth first, parents before children, and collects the text of every shown, non-empty
     * TextView.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
