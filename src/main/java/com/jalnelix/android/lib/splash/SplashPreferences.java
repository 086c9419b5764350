package com.jalnelix.android.lib.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.internal.util.Predicate;

/**
 * Every value is stored as a string in the private preferences file "Splash", so numbers go
 * through text in both directions.
 */
public final class SplashPreferences {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * put String
     * @param context  Context
     * @param key      key
     * @param value    value
     */
    public static void putString(final Context context, final String key, final String value) {
        putValue(context, key, value);
    }

    /**
     * get String, default null
     * @param context  Context
     * @param key      key
     * @return value
     */
    public static String getString(final Context context, final String key) {
        return getStringOrDefault(context, key, null);
    }

    /**
     * get String, default defaultValue
     * @param context      Context
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public static String getStringOrDefault(final Context context, final String key, final String defaultValue) {
        try {
            String value = readString(context, key, defaultValue);
            // An empty stored string counts as absent and yields defaultValue; so does any
            // exception while reading.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put int
     * @param context  Context
     * @param key      key
     * @param value    value
     */
    public static void putInt(final Context context, final String key, final int value) {
        // Stored as decimal text, e.g. -1 becomes "-1".
        putValue(context, key, value + "");
    }

    /**
     * get int, default defaultValue
     * @param context      Context
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public static int getInt(final Context context, final String key, final int defaultValue) {
        try {
            // Text that does not parse, such as "abc", or an empty string falls back to
            // defaultValue.
            String value = readString(context, key, defaultValue + "");
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put Long
     * @param context  Context
     * @param key      key
     * @param value    value
     */
    public static void putLong(final Context context, final String key, final long value) {
        putValue(context, key, value + "");
    }

    /**
     * get Long, default defaultValue
     * @param context      Context
     * @param key          key
     * @param defaultValue default value
     * @return value
     */
    public static long getLong(final Context context, final String key, final long defaultValue) {
        try {
            String value = readString(context, key, defaultValue + "");
            if (!TextUtils.isEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put object
     * @param context  Context
     * @param key      key
     * @param data     data
     */
    public static void putValue(final Context context, final String key, final Object data) {
        // An empty key or null data is skipped without writing. An empty string is still written,
        // and clearCache relies on that to blank the URLs.
        if (TextUtils.isEmpty(key) || null == data) {
            return;
        }
        SharedPreferences preference = getPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, String.valueOf(data));
        // commit writes synchronously, so the value is on disk when this returns.
        editor.commit();
    }

    /**
     * read key, defaultValue
     * @param context      Context
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    public static String readString (final Context context, final String key, final String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        // If a value of a non-String type is stored under this key, getString throws; the getters
        // above catch that and return their defaults.
        return preferences.getString(key, defaultValue);
    }

    /**
     * get SharedPreferences
     * @param context  Context
     * @return SharedPreferences
     */
    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences("Splash", Context.MODE_PRIVATE);
    }
}
