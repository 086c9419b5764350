/*
 * Copies a url's query arguments into a name-to-value map when the object is built.
 */
package com.jalnelix.transaction.util.nav;

import android.net.Uri;
import android.support.v4.util.SimpleArrayMap;

/**
 * The query arguments of a screen's url.
 */
public class NavParams {
    private final SimpleArrayMap<String, String> args = new SimpleArrayMap<>();

    public NavParams(Uri uri) {
        for (String name : uri.getQueryParameterNames()) {
            // A repeated name keeps one value, the first that getQueryParameter returns.
            args.put(name, uri.getQueryParameter(name));
        }
    }

    /**
     * This is the object's own map, not a copy, so changes to it are seen by every later reader.
     */
    public SimpleArrayMap<String, String> getArgs() {
        return args;
    }
}
