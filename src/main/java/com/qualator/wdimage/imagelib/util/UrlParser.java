/*
 * Splits URLs with android.net.Uri into scheme, host with port, path and fragment, and collects
 * params from both the query and a "?" section inside the fragment. ImageUrlBuilder reads these
 * parts and then calls buildUrl to join them back into one string. Each getter returns null for an
 * empty url, except getParams, which returns an empty map. Params are handled as plain key=value
 * text, with no decoding or encoding.
 */
package com.qualator.wdimage.imagelib.util;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

public class UrlParser {

    public static String getFragmentPath(String url) {
        String fragment = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            if (uri != null) {
                fragment = uri.getFragment();
                // The fragment can carry its own query after "?"; only the part before it is
                // returned, so "/p?w=1" gives "/p".
                fragment = stripQuery(fragment);
                if (TextUtils.isEmpty(fragment)) {
                    fragment = null;
                }
            }
        }
        return fragment;
    }

    public static String getPath(String url) {
        String path = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            if (uri != null) {
                path = uri.getPath();
            }
        }
        return path;
    }

    public static String getHost(String url) {
        String host = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                host = uri.getHost();
                int port = uri.getPort();

                if (port > 0) {
                    // getPort is -1 when the url names no port, so a port is appended only when
                    // one is given: host h with port 8080 gives h:8080.
                    host += ":" + port;
                }
            }
        }
        return host;
    }

    public static String getScheme(String url) {
        String scheme = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            if (uri != null) {
                scheme = uri.getScheme();
            }
        }
        return scheme;
    }

    public static ArrayMap<String, String> getParams(String url) {
        ArrayMap<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            if (uri != null) {
                // The encoded query is read, so values stay percent-encoded and pass through
                // toQueryString unchanged.
                String querys = uri.getEncodedQuery();
                SimpleArrayMap<String, String> paramsInQuery = parseQueryParams(querys);

                if (paramsInQuery != null) {
                    params.putAll(paramsInQuery);
                }

                String fragment = uri.getEncodedFragment();
                SimpleArrayMap<String, String> paramsInFragment = parseFragmentParams(fragment);

                if (paramsInFragment != null) {
                    // Fragment params are added after query params, so a key present in both takes
                    // the fragment's value.
                    params.putAll(paramsInFragment);
                }
            }
        }
        return params;
    }

    public static String buildUrl(String scheme, String host, String path, SimpleArrayMap<String, String> params, String fragment) {
        return assembleUrl(scheme, host, path, params, fragment);
    }

    private static String assembleUrl(String scheme, String host, String path, SimpleArrayMap<String, String> params, String fragment) {
        // Each part is appended only when non-empty: with no scheme or fragment, host h, path
        // /a.jpg and params w=640 give h/a.jpg?w=640.
        StringBuilder urlResult = new StringBuilder();
        if (!TextUtils.isEmpty(scheme)) {
            urlResult.append(scheme);
            urlResult.append("://");
        }

        if (!TextUtils.isEmpty(host)) {
            urlResult.append(host);
        }

        if (!TextUtils.isEmpty(path)) {
            urlResult.append(path);
        }

        String query = toQueryString(params);
        if (!TextUtils.isEmpty(query)) {
            urlResult.append("?").append(query);
        }

        if (!TextUtils.isEmpty(fragment)) {
            urlResult.append("#").append(fragment);
        }
        return urlResult.toString();
    }

    public static String toQueryString(SimpleArrayMap<String, String> params) {
        StringBuilder querys = new StringBuilder();

        if (params != null && params.size() > 0) {
            int length = params.size();

            for (int i = 0; i < length; i++) {
                String key = params.keyAt(i);
                String value = params.valueAt(i);
                // Pairs with an empty key or value are skipped, and "&" is written only between
                // pairs that are kept, so {w=640, x="", h=640} gives w=640&h=640.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (querys.length() > 0) {
                        querys.append("&");
                    }
                    querys.append(key)
                            .append("=")
                            .append(value);
                }
            }
        }

        return querys.toString();
    }

    private static String stripQuery(String fragment) {
        if (TextUtils.isEmpty(fragment)) {
            fragment = null;
        } else if (fragment.contains("?")) {
            // Splitting "?" alone yields an empty array, which is treated as no fragment;
            // otherwise the text before the first "?" is kept.
            String[] fragmentWithQuerys = fragment.split("\\?");
            if (fragmentWithQuerys == null || fragmentWithQuerys.length <= 0) {
                fragment = null;
            } else {
                fragment = fragmentWithQuerys[0];
            }
        }
        return fragment;
    }

    private static SimpleArrayMap<String, String> parseFragmentParams(String fragment) {
        SimpleArrayMap<String, String> map = null;
        if (!TextUtils.isEmpty(fragment)) {
            String[] fragmentWithQuerys = fragment.split("\\?");

            if (fragmentWithQuerys != null && fragmentWithQuerys.length > 0) {

                // Only the piece between the first and the second "?" is parsed: "p?w=1" gives
                // {w=1}, and a fragment without "?" gives null.
                if (fragmentWithQuerys.length > 1) {
                    String querys = fragmentWithQuerys[1];
                    map = parseQueryParams(querys);
                }
            }
        }

        return map;
    }

    private static SimpleArrayMap<String, String> parseQueryParams(String querys) {
        ArrayMap<String, String> params = new ArrayMap<>();

        if (!TextUtils.isEmpty(querys)) {
            String[] queryPair = querys.split("&");

            if (!CollectionUtils.isEmpty(queryPair)) {
                for (int i = 0; i < queryPair.length; i++) {
                    // A pair must split into exactly two pieces, so "flag", "k=" and "a=b=c" are
                    // dropped; a repeated key keeps its last value.
                    String[] keyWithValue = queryPair[i].split("=");
                    if (!CollectionUtils.isEmpty(keyWithValue) && keyWithValue.length == 2) {
                        params.put(keyWithValue[0], keyWithValue[1]);
                    }
                }
            } else {
                // With no pairs the result is null rather than an empty map, which callers check
                // for.
                params = null;
            }
        } else {
            params = null;
        }

        return params;
    }

}
