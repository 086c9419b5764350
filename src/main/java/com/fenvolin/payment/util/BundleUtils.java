/*
 * Null-tolerant readers for Bundle values: each returns a default instead of failing when the
 * bundle itself is null.
 */
package com.fenvolin.payment.util;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.internal.util.Predicate;

public class BundleUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns defVal both for a null bundle and for a key that is absent or holds null.
     */
    public static String getStringOrDefault(Bundle intent, String key, String defVal) {
        if ( intent != null ){
            String content = intent.getString(key);
            if (content != null) {
                return content;
            } else {
                return defVal;
            }
        }else {
            return defVal;
        }
    }

    /**
     * Uses an empty-string default, so callers get "" rather than null.
     */
    public static String getString(Bundle intent, String key) {
        return getStringOrDefault(intent, key, "");
    }

    public static Parcelable getParcelable(Bundle intent, String key) {
        if ( intent == null ) {
            return null;
        } else {
            return intent.getParcelable(key);
        }
    }

    public static boolean getBooleanOrDefault(Bundle intent, String key, boolean def) {
        if ( intent == null ) {
            return def;
        } else {
            return intent.getBoolean(key, def);
        }
    }

    /**
     * Gives 0 for a null bundle, and Bundle.getInt also returns 0 for a missing key.
     */
    public static int getInt(Bundle intent, String key) {
        if ( intent == null ) {
            return 0;
        } else {
            return intent.getInt(key);
        }
    }

}
