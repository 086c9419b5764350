/*
 * Copies login cookies into the WebView CookieManager and keeps a JSON copy in PrefStore under
 * "userCookies". loadUserCookies reads that copy back and replays it through saveUserCookies,
 * which stores it again. clearUserCookies expires every cookie of each given domain and then
 * deletes the stored copy. Below API 21 each write runs between CookieSyncManager startSync and
 * sync; from API 21 on, CookieManager.flush persists the change.
 */
package com.jalnelix.login.storage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.TypeReference;
import com.jalnelix.login.model.response.LoginResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CookieHelper {

    /**
     * 保存用户cookie到手机
     */
    public static void saveUserCookies(Context context, List<LoginResponse.UserCookies> cookies) {
        // A null list returns before anything changes, so the previously stored JSON stays in
        // place.
        if (cookies == null) {
            return;
        }
        startCookieSync(context);
        for (LoginResponse.UserCookies userCookie : cookies) {
            String domain = userCookie.domain;
            // Entries with no domain are skipped for the WebView but still end up in the JSON
            // below, because the whole list is serialised.
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            setCookie(context, domain, userCookie.getCookie(false));
        }
        flushCookies(context);
        // The JSON is written only after the flush, and it overwrites any earlier value under the
        // same key.
        String cookieString = JsonUtil.toJson(cookies);
        PrefStore.saveValue(context, "userCookies", cookieString);
    }

    private static void startCookieSync(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context).startSync();
        }
    }

    /**
     * 加载用户cookie
     */
    public static void loadUserCookies(Context context) {
        // An empty or missing value leaves the WebView cookies untouched; a value that parses to
        // null is ignored too.
        String cookieString = PrefStore.getValue(context, "userCookies");
        if (!TextUtils.isEmpty(cookieString)) {
            TypeReference<List<LoginResponse.UserCookies>> type
                    = new TypeReference<List<LoginResponse.UserCookies>>() {
            };
            List<LoginResponse.UserCookies> userCookies = JsonUtil.fromJson(cookieString, type);
            if (userCookies != null) {
                // Replaying through saveUserCookies writes the cookies to the WebView and also
                // rewrites the same preference with the re-serialised list.
                saveUserCookies(context, userCookies);
            }
        }
    }

    /**
     * cookies must be non-null, because the enhanced for loop dereferences it; each domain gets
     * its own sync start, expiry and flush.
     */
    public static void clearUserCookies(Context context, ArrayList<LoginResponse.UserCookies> cookies) {
        for (LoginResponse.UserCookies userCookie : cookies) {
            clearCookiesForUrl(context, userCookie.domain);
        }
        PrefStore.removeValue(context, "userCookies");
    }

    /**
     * 清除cookie
     */
    private static void clearCookiesForUrl(Context context, String url) {
        startCookieSync(context);
        expireCookies(context, url);
        flushCookies(context);
    }

    @SuppressWarnings("deprecation")
    private static void expireCookies(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CookieManager manager = CookieManager.getInstance();
        String cookieStr = manager.getCookie(url);
        List<String> cookieNames = parseCookieNames(cookieStr);
        if (cookieNames == null || cookieNames.isEmpty()) {
            return;
        }
        int len = cookieNames.size();
        // Locale.US keeps the day and month names in English whatever the device language is, so
        // the expires attribute stays in a fixed format.
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        // 过期时间设为一天前
        long expireTime = System.currentTimeMillis() - 86400000L;
        String expireExpr = dateFormat.format(new Date(expireTime));
        for (int i = 0; i < len; i++) {
            manager.setCookie(url, cookieNames.get(i) + "=0; expires=" + expireExpr);
        }
        manager.removeExpiredCookie();
    }

    /**
     * Splits a header such as "a=1; b=2; junk" on ';', trims each field and keeps the text before
     * the first '=' of each field that contains one, giving [a, b]. It returns null, never an
     * empty list, when the input is empty or no field has an '='.
     */
    private static List<String> parseCookieNames(String cookieStr) {
        List<String> cookieNames = null;
        if (!TextUtils.isEmpty(cookieStr)) {
            String[] fields = cookieStr.split(";");
            int len = fields.length;
            for (int i = 0; i < len; i++) {
                fields[i] = fields[i].trim();
            }
            cookieNames = new ArrayList<String>();
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(fields[i]) && fields[i].contains("=")) {
                    cookieNames.add(fields[i].split("=")[0]);
                }
            }
            if (cookieNames.isEmpty()) {
                cookieNames = null;
            }
        }
        return cookieNames;
    }

    /**
     * 设置cookie
     */
    @SuppressWarnings("deprecation")
    private static void setCookie(Context context, String url, String value) {
        // An empty url is ignored; the context argument is not used.
        if (!TextUtils.isEmpty(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, value);
        }
    }

    /**
     * 保存cookie
     */
    private static void flushCookies(Context context) {
        // API 21 and later persist with CookieManager.flush; older versions fall back to
        // CookieSyncManager.sync, which pairs with startCookieSync.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(context).sync();
        }
    }
}
