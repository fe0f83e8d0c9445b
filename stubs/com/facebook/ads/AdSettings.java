// Stand-in for the Audience Network SDK's AdSettings (the SDK cannot run on this host). It also
// holds the one answer that every Audience Network stand-in gives: no fill, unless a test made
// that format fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdSettings {

    /**
     * Does nothing in this stub; the SDK registers the hash so that device gets test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }

    /**
     * Answers later on the main thread, as a network answer would. The listener is read then, so
     * one cleared meanwhile hears nothing.
     */
    static void answer(Ad ad, boolean fill, Supplier<? extends AdListener> listener, Runnable filled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) filled.run();
            AdListener current = listener.get();
            if (current == null) return;
            if (fill) {
                current.onAdLoaded(ad);
            } else {
                current.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
