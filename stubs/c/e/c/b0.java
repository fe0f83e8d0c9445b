// Stand-in for the IronSource SDK's entry class, under the names the app calls (the SDK is not
// served here). An interstitial load answers no fill unless a test set fill.
package c.e.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import c.e.c.c1.c_2;
import c.e.c.f1.o;

public class b0 {
    /** Only a test sets this. */
    public static boolean fill;

    private static o listener;
    private static Activity resumed;
    private static boolean ready;

    /** init with the app key. */
    public static void a(Activity activity, String appKey) {
    }

    /** The advertising id; this host has none. */
    public static String a(Context context) {
        return null;
    }

    /** setUserId. */
    public static void a(String userId) {
    }

    /** onPause: the screen can no longer show an ad. */
    public static void a(Activity activity) {
        if (resumed == activity) resumed = null;
    }

    /** onResume: the screen an interstitial shows over. */
    public static void b(Activity activity) {
        resumed = activity;
    }

    /** setInterstitialListener. */
    public static void a(o interstitialListener) {
        listener = interstitialListener;
    }

    /** isInterstitialReady. */
    public static boolean a() {
        return ready;
    }

    /** loadInterstitial: answers later on the main thread. */
    public static void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (listener == null) return;
            if (fill) {
                listener.a();
            } else {
                listener.a(new c_2("No fill"));
            }
        });
    }

    /** showInterstitial over the resumed screen. */
    public static void c() {
        if (!ready || resumed == null) {
            if (listener != null) listener.b(new c_2("No ad to show"));
            return;
        }
        ready = false;
        TextView view = new TextView(resumed);
        view.setText("IronSource interstitial");
        Dialog dialog = new Dialog(resumed);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.b();
        });
        dialog.show();
        if (listener != null) listener.d();
    }
}
