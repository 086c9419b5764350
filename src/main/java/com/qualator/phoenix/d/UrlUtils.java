/*
 * String helpers that remove either the scheme or the query part of a URL.
 */
package com.qualator.phoenix.d;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.url.UrlParser;

/**
 * url工具类
 */

public final class UrlUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * 根据{@link com.fenvolin.url.UrlParser}剥离scheme
     * 
     * @param originUrl 原始url
     * @return 剥离scheme后的url
     */
    public static String stripScheme(String originUrl) {
        String scheme = UrlParser.getScheme(originUrl);
        String ret;
        if(TextUtils.equals("://", scheme)) {
            ret = originUrl.replace("://", "");
        } else {
            ret = originUrl.replace(scheme + "://", "");
        }
        return ret;
    }

    /**
     * 剥离url的query部分，如有
     *
     * @param originUrl 原始url
     * @return 剥离query部分后的url
     */
    public static String stripQuery(String originUrl) {
        if(TextUtils.isEmpty(originUrl)) {
            return null;
        }
        int queryIdx = originUrl.indexOf("?");
        // A '?' at index 0 is not treated as the start of a query. "a/b?x=1" becomes "a/b", while
        // "?x=1" comes back unchanged.
        return (queryIdx > 0 && queryIdx < originUrl.length()) ? originUrl.substring(0, queryIdx) : originUrl;
    }
}
