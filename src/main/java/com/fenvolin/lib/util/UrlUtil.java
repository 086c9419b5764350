package com.fenvolin.lib.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * URL helpers.
 */
public class UrlUtil {

    /** The query params of url, decoded; empty for a url without query. */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
