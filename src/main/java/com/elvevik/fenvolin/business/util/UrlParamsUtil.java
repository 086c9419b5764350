/*
 * Splits a URL's query on &, splits each pair at its first =, decodes both halves as UTF-8, and
 * keeps them in query order. A missing or empty query gives an empty map.
 */
package com.elvevik.fenvolin.business.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of a URL, decoded, in their order.
 */
public class UrlParamsUtil {

    public static Map<String, String> parseUrlParams(URL url) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // A pair without = becomes a key with an empty value. A repeated key replaces the
            // earlier value but keeps its first position.
            String key = index >= 0 ? pair.substring(0, index) : pair;
            String value = index >= 0 ? pair.substring(index + 1) : "";
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
