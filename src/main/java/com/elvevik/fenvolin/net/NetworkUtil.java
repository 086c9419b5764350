package com.elvevik.fenvolin.net;

import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Links of scanned codes: trimming, checking, and query strings. */
public class NetworkUtil {

    /** The url without surrounding white space ("" for null). */
    public static String trimUrl(String url) {
        return url == null ? "" : url.trim();
    }

    /** True for an http or https url. */
    public static boolean isValidUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /** The entries of every map as an url-encoded query ("a=1&b=2"), in the order given. */
    @SafeVarargs
    public static String buildQuery(Map<String, String>... maps) {
        StringBuilder query = new StringBuilder();
        for (Map<String, String> map : maps) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return query.toString();
    }

    /**
     * True when the server answered with its own error (a business code, its message meant for the
     * user); false for the transport failures of RequestFailure (10–19 http/network, 20 empty,
     * 21 unreadable JSON, 40 app).
     */
    public static boolean isServerError(int code) {
        return !(code >= 10 && code <= 21) && code != 40;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
