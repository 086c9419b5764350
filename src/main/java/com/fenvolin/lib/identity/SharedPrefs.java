/*
 * Thin static wrappers around one SharedPreferences file. put methods write through commit, which
 * is synchronous and returns whether the write succeeded. get methods return a default when the
 * key is absent: null for getString, -1 for getInt and -1L for getLong, which callers such as the
 * session and request-throttle checks depend on.
 */
package com.fenvolin.lib.identity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one preferences file named after the package, opened in private mode.
 */
public class SharedPrefs {

    public static String infoSuffix = ".info";

    public static boolean putString(Context pContext, String pKey, String pValue){
        SharedPreferences pref = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(pKey, pValue);
        // commit writes synchronously and returns false if the write fails.
        return editor.commit();
    }

    public static String getString(Context pContext, String pKey){
        return getString(pContext, pKey, null);
    }

    public static String getString(Context pContext, String pKey,String defaultValue){
        // A null context returns "", not the default value.
        if(pContext == null)
            return "";
        SharedPreferences pref = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);
        if (pref == null)
            return "";
        return pref.getString(pKey, defaultValue);
    }

    public static int getInt(Context pContext, String pKey) {
        // A missing key returns -1.
        return getInt(pContext, pKey, -1);
    }

    public static int getInt(Context pContext, String pKey, int defaultValue) {
        SharedPreferences pref = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);
        return pref.getInt(pKey, defaultValue);
    }

    public static boolean putLong(Context pContext, String pKey, long pValue) {
        SharedPreferences pref = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(pKey, pValue);
        return editor.commit();
    }

    public static long getLong(Context pContext, String pKey) {
        // A missing key returns -1L; the elapsed-time checks in CommonUtils and IdentityManager
        // rely on this to treat a never-stored time as long ago.
        return getLong(pContext, pKey, -1L);
    }

    public static long getLong(Context pContext, String pKey, long defaultValue) {
        SharedPreferences pref = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);
        return pref.getLong(pKey, defaultValue);
    }
}
