package com.jalnelix.android.lib.richtext.util;

/**
 * Image keys for the saved image ratios.
 */
public class UrlUtils {

    /**
     * The url without query and fragment, so one image under other size parameters has one key.
     */
    public static String getImageKey(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
