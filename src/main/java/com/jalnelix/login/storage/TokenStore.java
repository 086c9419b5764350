package com.jalnelix.login.storage;

import android.content.Context;
import android.text.TextUtils;

/**
 * refresh token 和 access token 存取
 */
public class TokenStore {

    /**
     * 存储 refresh token
     *
     * @param value refresh token 值
     */
    public static void saveRefreshToken(Context context, String value) {
        // A null value leaves the stored token untouched; an empty string is still saved.
        if (value != null) {
            PrefStore.saveValue(context, "refresh_token", value);
        }
    }

    /**
     * 存储 access token
     *
     * @param value access token 值
     */
    public static void saveAccessToken(Context context, String value) {
        if (value != null) {
            PrefStore.saveValue(context, "access_token", value);
        }
    }

    /**
     * 获取 refresh token
     */
    public static String getRefreshToken(Context context) {
        // Returns an empty string when no token is stored.
        return PrefStore.getValue(context, "refresh_token");
    }

    /**
     * 获取 access token
     */
    public static String getAccessToken(Context context) {
        return PrefStore.getValue(context, "access_token");
    }

    /**
     * 清除 refresh token 和 access token
     */
    public static void clearTokens(Context context) {
        // Each removal commits on its own.
        PrefStore.removeValue(context, "refresh_token");
        PrefStore.removeValue(context, "access_token");
    }

    /**
     * 是否已有 refresh token 和 access token
     */
    public static boolean hasTokens(Context context) {
        // Both must be non-empty; getValue turns a missing key into an empty string.
        return !TextUtils.isEmpty(PrefStore.getValue(context, "refresh_token"))
                && !TextUtils.isEmpty(PrefStore.getValue(context, "access_token"));
    }

}
