// Stand-in for the Audience Network SDK's banner AdView (the SDK cannot run on this host). A
// load answers no fill unless a test set fill; a filled banner shows as a plain coloured strip.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    /** Only a test sets this. */
    public static boolean fill;

    private final String placementId;
    private AdListener listener;

    /**
     * The size is ignored in this stub, unlike the SDK's banner, which takes its size from it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, fill, () -> listener, () -> {
            setText("Audience Network banner");
            setTextColor(Color.WHITE);
            setBackgroundColor(Color.rgb(60, 90, 150));
        });
    }
}
