/*
 * Turns a URL's raw query into a map of decoded names to values, logging and returning null on any
 * failure.
 */
package com.jalnelix.android.lib.ut.util;

import android.text.TextUtils;

import com.jalnelix.android.lib.ut.WDUT;

import java.net.URI;
import java.util.HashMap;

public class UrlParser {

    public static HashMap<String, String> parseQuery(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            URI uri = URI.create(url);
            String query = uri.getRawQuery();
            String[] querys = query.split("&");

            HashMap<String, String> result = new HashMap<>();
            for (String str : querys) {

                String name = decode(str.split("=", -1)[0]);
                // Limit -1 keeps empty values, so "a=" maps to ""; a pair without "=" throws here,
                // making the call return null. A repeated name keeps its last value.
                String value = decode(str.split("=", -1)[1]);
                result.put(name, value);
            }
            return result;

        } catch (Exception ex) {
            WDUT.logger.errorWithThrowable(ex.getMessage(), ex);
        }

        return null;
    }

    private static String decode(String part) {
        // The "?" makes the part a query-only URI, and getQuery then decodes it, e.g. "a%20b"
        // becomes "a b".
        return URI.create("?" + part).getQuery();
    }
}
