/*
 * Turns a provider uri and an optional where clause into the table name and the selection that
 * queries pass on. When the uri has a row-id segment, "_id=?" is ANDed onto the caller's clause
 * and the id becomes the last argument. For example, .../shortcut/7 with where "uid=?" and args
 * {"5"} gives "(uid=?) AND _id=?" with args {"5","7"}.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads an IM provider uri, content://&lt;package&gt;.im/&lt;encrypted uid&gt;/&lt;table&gt;[/&lt;row id&gt;]:
 * the table, and the selection with its arguments (a row id adds "_id=?").
 */
class UriParser {
    final String table;
    final String selection;
    final String[] selectionArgs;

    UriParser(Uri uri) {
        this(uri, null, null);
    }

    UriParser(Uri uri, String where, String[] args) {
        table = uri.getPathSegments().get(1);
        if (uri.getPathSegments().size() > 2) {
            // parseId reads the last segment as a long, so an id that is not a number throws
            // NumberFormatException.
            String id = String.valueOf(ContentUris.parseId(uri));
            if (TextUtils.isEmpty(where)) {
                selection = "_id=?";
                selectionArgs = new String[] {id};
            } else {
                selection = "(" + where + ") AND _id=?";
                // Null args count as zero, so the id still lands at index n, which is index 0 when
                // there are none.
                int n = args == null ? 0 : args.length;
                selectionArgs = new String[n + 1];
                if (n > 0) {
                    System.arraycopy(args, 0, selectionArgs, 0, n);
                }
                selectionArgs[n] = id;
            }
        } else {
            selection = where;
            selectionArgs = args;
        }
    }
}
