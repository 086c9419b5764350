/*
 * Splits the query part of a URL into a map from name to value, or returns null for empty or
 * unparseable input.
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
            // A URL without a query, a bad URI, or a pair with nothing after '=' throws inside the
            // try, so the whole result becomes null. For "a=b=c" only "b" is kept, and a repeated
            // name keeps its last value.
            URI uri = URI.create(url);
            String query = uri.getQuery();
            String[] querys = query.split("&");

            HashMap<String, String> result = new HashMap<>();
            for (String str : querys) {

                String name = str.split("=")[0];
                String value = str.split("=")[1];
                result.put(name, value);
            }
            return result;

        } catch (Exception ex) {
            WDUT.logger.errorWithThrowable(ex.getMessage(), ex);
        }

        return null;
    }
}
