/*
 * Wraps one SharedPreferences file as static state. init must run first to open the file and
 * create the shared editor. After that the getters read with fixed defaults and the putters write
 * and commit immediately. The public String fields are the preference keys passed to those
 * methods, grouped as ad network settings, app settings and links.
 */
package com.eltefen.englishtourdutranslator.customutil;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /**
     * Name of the preferences file; changing it points every read at a different file that holds
     * none of the stored values.
     */
    static String prefsName = "HindiBIBLENEW1";
    /**
     * Returned by getInt when the key is absent.
     */
    public static int defaultValue = 0;
    public static String appnextId = "APPNEXT_ID";
    public static String appLink = "APP_LINK";

    public static String admobAppId = "admob_app_id";
    public static String admobBannerId = "admob_banner_id";
    public static String admobInterstitialId = "admob_interstial_id";
    public static String admobNativeId = "admob_native_id";
    public static String admobRewardedId = "admob_reworded_id";
    public static String admobStatus = "admob_status";
    public static String admobNativeInter = "admob_native_inter";
    public static String admobNativeBanner = "admob_native_banner";


    public static String fbBannerId = "fb_banner_id";
    public static String fbInterstitialId = "fb_interstial_id";
    public static String fbId = "FB_ID";
    public static String fbNativeId = "fb_native_id";
    public static String fbBannerNativeId = "FB_BANNER_NATIVE_ID";
    public static String fbStatus = "fb_staus";
    public static String fbRectBanner = "fb_rect_banner";
    public static String fbNativeInter = "fb_native_inter";


    public static String appVersion = "app_version";
    public static String countKey = "COUNT";
    public static String SPLASH_DURATION = "splash_duration";
    public static String ADMOB_INTERSTITIAL_ENABLED = "admob_interstitial_enabled";
    public static String FB_NATIVE_ENABLED = "fb_native_enabled";
    public static String translateBaseUrl = "translate_base_url";


    public static String inmobiStatus = "INMOBI_STATUS";
    public static String sponsorValue = "SPONSERVALUE";
    public static String privacyPolicy = "PRIVACY_POLICY";
    public static String moreApp = "MORE_APP";

    /**
     * Until this runs, prefs and editor are null and every other method throws
     * NullPointerException.
     */
    public static void init(Context ctx) {
        // The single editor made here is reused by every put method.
        prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static int getInt(String key) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * An absent key reads as the string "0", not null, so callers can't tell a stored "0" from a
     * missing value.
     */
    public static String getString(String key) {
        return prefs.getString(key, "0");
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(String key) {
        // An absent key defaults to true, so a flag reads as enabled until false is stored.
        return prefs.getBoolean(key, true);
    }

    public static void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
