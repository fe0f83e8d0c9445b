/*
 * Puts a string on the system clipboard as plain text under the label "label", then confirms with
 * a short toast and a debug log.
 */
package com.eltefen.englishtourdutranslator.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ClipboardHelper {

    public static void copyText(Context context, String text){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A null text throws NullPointerException here, before the clipboard is touched or the
            // toast is shown.
            ClipData clip = ClipData.newPlainText("label", text.toString());
            clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
        Log.d("copy buttn", "clicked copy btn");


    }
}
