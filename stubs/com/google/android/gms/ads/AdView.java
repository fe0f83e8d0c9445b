// Stand-in for the AdMob SDK's banner AdView (the SDK is not served here). A load answers no
// fill unless a test set fill; a filled banner shows as a plain coloured strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    /** Only a test sets this. */
    public static boolean fill;

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, while the SDK's view takes its dimensions from it.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(fill, () -> {
            setText("AdMob banner");
            setBackgroundColor(Color.rgb(0, 90, 160));
            setTextColor(Color.WHITE);
            if (listener != null) listener.onAdLoaded();
        }, code -> {
            if (listener != null) listener.onAdFailedToLoad(code);
        });
    }
}
