package com.elvevik.fenvolin.util;

import android.content.Context;

/**
 * The guid the server issues at anonymous registration, kept in the app's preferences.
 */
public class GuidStore {

    private static final String PREFS = "elvevik_guid";
    private static final String KEY_GUID = "guid";

    public static void save(Context context, String guid) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_GUID, guid).commit();
    }

    /** The stored guid; "" before registration. */
    public static String getGuid(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_GUID, "");
    }
}
