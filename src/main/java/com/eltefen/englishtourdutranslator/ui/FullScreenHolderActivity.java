/*
 * The ad arrives through static fields rather than the intent, so they must be set before this
 * activity starts. AdMob's ad is preferred when both are set, and with neither the headline stays
 * as the layout left it.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtourdutranslator.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows full screen the native ad that SplashActivity loaded and handed over through the static
 * fields. Closing it lets go of the ad, so the next splash loads a new one.
 */
public class FullScreenHolderActivity extends AppCompatActivity {
    public static UnifiedNativeAd admobNativeAd;
    public static com.facebook.ads.NativeAd fbNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_holder);
        TextView headline = (TextView) findViewById(R.id.adHeadline);
        if (admobNativeAd != null) {
            headline.setText(admobNativeAd.getHeadline());
        } else if (fbNativeAd != null) {
            headline.setText(fbNativeAd.getAdHeadline());
        }
        // Only the close button clears the fields, and it clears both whichever one was shown.
        findViewById(R.id.closeAd).setOnClickListener(v -> {
            admobNativeAd = null;
            fbNativeAd = null;
            finish();
        });
    }
}
