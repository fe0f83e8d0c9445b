// Stand-in for the Audience Network SDK's InterstitialAd (the SDK cannot run on this host). A
// load answers no fill unless a test set fill; a filled ad shows as a plain dialog.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class InterstitialAd implements Ad {
    /** Only a test sets this. */
    public static boolean fill;

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, fill, () -> listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        TextView view = new TextView(context);
        view.setText("Audience Network interstitial");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(60, 90, 150));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        dialog.show();
        if (listener != null) listener.onInterstitialDisplayed(this);
    }
}
