/*
 * Decides whether a URL may use the bridge: with the bridge disabled every URL passes, an empty
 * URL fails, and otherwise the URL must fully match the wdURLPattern config regex, or the default
 * when that is empty.
 */
package com.fenvolin.jsbridge.url;

import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.jsbridge.JsBridgeConfig;
import com.qualator.configcenter.ConfigManager;

import java.util.regex.Pattern;

public class UrlChecker {

    /**
     * Requires http or https, optional subdomains, one of five listed .com domains, an optional
     * port, then an optional path, query or fragment.
     */
    private static String DEFAULT_URL_PATTERN = "^(http|https)://([^/\\?#@:\\\\]+\\.)*((vdian|weidian|koudai|youshop|geilicdn)\\.com)(:\\d+)?([\\?|#|/].*)?$";

    public static boolean isInWhiteList(String url) {
        boolean inList = true;

        if (!JsBridgeConfig.getInstance().isEnabled()) {
            inList = true;
        } else if (TextUtils.isEmpty(url)) {
            inList = false;
        } else {
            String urlPattern = ConfigManager.getInstance().getConfig("wdURLPattern", null);

            if (TextUtils.isEmpty(urlPattern)) {
                urlPattern = DEFAULT_URL_PATTERN;
            }

            inList = Pattern.matches(urlPattern, url);

            Log.w("WDJSBridgeUrlCheck", "url:" + url + " isInWhiteList:" + inList);
        }

        return inList;
    }
}
