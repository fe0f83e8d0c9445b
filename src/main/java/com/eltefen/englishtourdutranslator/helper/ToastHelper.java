/*
 * Shows a message as a long-duration toast in the given context.
 */
package com.eltefen.englishtourdutranslator.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
