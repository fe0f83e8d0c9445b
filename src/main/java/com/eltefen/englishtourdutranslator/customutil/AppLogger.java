/*
 * Thin static wrappers: debug and info pass tag and message straight to android.util.Log at those
 * levels, and showMessage shows a short Toast on the given context.
 */
package com.eltefen.englishtourdutranslator.customutil;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log lines and short on-screen messages about the ads.
 */
public class AppLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
