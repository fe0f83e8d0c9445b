/*
 * Runs once per process before any activity is created, so the static prefs and editor are null
 * until then. Every caller shares the one editor.
 */
package com.eltefen.englishtourdutranslator;

import android.app.Application;
import android.content.SharedPreferences;

import com.eltefen.englishtourdutranslator.customutil.AppPrefs;

/**
 * Opens the app's preferences before any screen starts: its own file for RateCounter, and
 * AppPrefs for the settings that SplashActivity reads first.
 */
public class UrduRedesignApp extends Application {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("UrduRedesignApp", MODE_PRIVATE);
        // AppPrefs is handed the application object, not an activity, so what it keeps outlives
        // every screen.
        editor = prefs.edit();
        AppPrefs.init(this);
    }
}
