/*
 * Keeps one preferences file per app name, opened through SecurePreferenceManager, and offers
 * save, read and remove of string values by key; TokenStore builds its token storage on these
 * calls. readBytes is a separate helper that drains an InputStream into a byte array.
 */
package com.jalnelix.login.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenvolin.lib.securepref.SecurePreferenceManager;
import com.jalnelix.login.WdLogin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared Preferences 存取工具方法
 */
public class PrefStore {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns null when inputStream is null or when reading fails, in which case the error is only
     * logged; otherwise it returns every byte up to end of stream. It never closes inputStream, so
     * the caller still owns it.
     */
    public static byte[] readBytes(InputStream inputStream) {
        byte[] byteArray = null;
        if (null != inputStream) {
            ByteArrayOutputStream byteArrayOutputStream = null;

            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] b = new byte[2048];
                int n;
                // read returns -1 only at end of stream; each pass copies just the n bytes read,
                // so a short final chunk adds no stale bytes from b.
                while ((n = inputStream.read(b)) != -1) {
                    byteArrayOutputStream.write(b, 0, n);
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                Log.e("error:", e.toString());
            } finally {
                if (null != byteArrayOutputStream) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return byteArray;
    }

    /**
     * 存值
     */
    public static boolean saveValue(Context context, String key, String value) {
        // commit writes synchronously and returns true only if the change reached storage, and
        // that result is what this method returns.
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 取值
     */
    public static String getValue(Context context, String key) {
        SharedPreferences prefs = getPreferences(context);
        // A missing key yields an empty string rather than null, which is why TokenStore tests
        // values with TextUtils.isEmpty.
        return prefs.getString(key, "");
    }

    /**
     * 删值
     */
    public static void removeValue(Context context, String key) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Unlike saveValue, this does not return the commit result.
        editor.commit();
    }

    /**
     * 打开以 "VDLogin" 加应用名命名的偏好文件
     */
    private static SharedPreferences getPreferences(Context context) {
        String file = WdLogin.getInstance().getAppName();
        // Each call reads the app name anew, so a different app name selects a different file.
        return SecurePreferenceManager.getInstance().open(context, "VDLogin" + file, Context.MODE_PRIVATE);
    }
}
