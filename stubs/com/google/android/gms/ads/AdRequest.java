// Stand-in for the AdMob SDK's AdRequest (the SDK is not served here). It also holds the one
// answer that every AdMob stand-in gives: no fill, unless a test made that format fill.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.IntConsumer;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Records nothing in this stub; AdMob's builder marks the device to receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers later on the main thread, as a network answer would. */
    public static void answer(boolean fill, Runnable loaded, IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loaded.run();
            } else {
                failed.accept(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** A full-screen ad shows as a plain dialog; closing it calls closed. */
    public static void showPlaceholder(Context context, String text, Runnable closed) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        view.setPadding(48, 48, 48, 48);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
