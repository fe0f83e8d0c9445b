/*
 * Each action builds an implicit intent and starts it from the held activity. The links come from
 * string resources, except the rating link, which is built from the package name.
 */
package com.eltefen.englishtourdutranslator.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltefen.englishtourdutranslator.R;

/**
 * The menu and home-screen links: this app's store page, sharing it, and the store pages of
 * other apps.
 */
public class MenuActions {

    private final Activity activity;

    public MenuActions(Activity activity) {
        this.activity = activity;
    }

    public void rateApp() {
        // The store page is found by this app's own package name, so it follows the installed
        // application id.
        open("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.url_shortner));
        // The chooser lets the user pick the sharing app each time. The shared text is the link
        // held in R.string.url_shortner.
        activity.startActivity(Intent.createChooser(intent, "Share To.."));
    }

    public void openEducationApps() {
        open(activity.getString(R.string.education_apps_url));
    }

    public void openEntertainmentApps() {
        open(activity.getString(R.string.entertainment_apps_url));
    }

    public void openLearnEnglish() {
        open(activity.getString(R.string.learn_english_url));
    }

    private void open(String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
