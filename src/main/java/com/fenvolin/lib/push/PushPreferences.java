/*
 * Static wrappers around the app-private SharedPreferences file named preference_push, used to
 * keep push state as strings, longs and booleans. Every call opens the file again by name. Writes
 * use commit, so they finish on the calling thread and return whether the write succeeded.
 */
package com.fenvolin.lib.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.internal.util.Predicate;

class PushPreferences {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static boolean putString(Context context, String key,
                                    String value) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("preference_push",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null.
        return getStringOrDefault(context, key, null);
    }

    public static String getStringOrDefault(Context context, String key,
                                            String dft) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("preference_push",
                        Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // and the same holds for the long and boolean readers.
        return sharedPreferences.getString(key, dft);
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("preference_push",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from no value.
        return getLongOrDefault(context, key, -1);
    }

    public static long getLongOrDefault(Context context, String key, long dft) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("preference_push",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, dft);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("preference_push",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean dft) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("preference_push",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, dft);
    }
}
