package com.elvevik.fenvolin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older version's own preference values (push_fr, save_traffic …), in one preferences file.
 */
public class PrefUtil {

    private static final String PREFS = "elvevik_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** The stored string, or "" when none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
