/*
 * String helpers for URL query handling: appending one ready-made parameter, checking for an http
 * or https scheme, and converting between a map and an '&'-joined query with UTF-8 encoded values.
 */
package com.elvevik.fenvolin.business.util;

import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.url.ArrayUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
    private static final Logger2 LOGGER = LoggerFactory.getLogger("HttpUtil");

    /**
     * 添加一个url参数
     */
    public static String appendParam(String url, String param) {
        // A null url is treated as empty, so the method never returns null.
        if (null == url) {
            url = "";
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            // With an existing query a separator is added only when url doesn't already end with
            // '?' or '&'. For example, ("a?x=1", "y=2") gives "a?x=1&y=2", and ("a?", "y=2") gives
            // "a?y=2".
            if (url.contains("?")) {
                if (url.endsWith("?") || url.endsWith("&")) {
                    return url + param;
                } else {
                    return url + "&" + param;
                }
            }

            if (url.contains("://")) {
                return url + "?" + param;
            } else {
                return url + "&" + param;
            }
        }
        return url;
    }

    /**
     * 判断是否是http url
     */
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.toLowerCase().startsWith("http://") || url
                .toLowerCase().startsWith("https://"));
    }

    /**
     * Returns null for a null or empty map. Entries follow the map's iteration order; keys are
     * appended as they are and only values are URL-encoded. If encoding throws, for example on a
     * null value, the key and '=' are already written, so the entry appears as "k=".
     */
    public static String toQueryString(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return null;
        }
        StringBuilder queryString = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (queryString.length() != 0) {
                queryString.append('&');
            }
            try {
                queryString.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(),"UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return queryString.toString();
    }

    /**
     * Splits on '&' and then on the first '=' only, so "a=1&b=x=y&c" gives {a=1, b=x=y} and drops
     * "c". Later duplicate keys overwrite earlier ones, and keys are not decoded. Returns null for
     * empty input, or when decoding throws, for example on a malformed % escape.
     */
    public static Map<String, String> parseQueryString(String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            return null;
        }
        try {
            Map<String, String> params = new HashMap<>();
            String[] strings = queryString.split("&");
            for (int i = 0; i < strings.length; i++) {
                String[] values = strings[i].split("=", 2);
                if (ArrayUtils.isEmpty(values) || values.length != 2) continue;
                params.put(values[0], URLDecoder.decode(values[1],"UTF-8"));
            }
            return params;
        } catch (Exception ignored) {
        }
        return null;
    }

}
