/*
 * Extracts parts of URL strings using Android's Uri: the path part of a fragment, the scheme, and
 * key-value parameters. Parameters come from two places, the ordinary query and any text after a
 * '?' inside the fragment. Both are split by parseQuery and merged into one ArrayMap, with
 * fragment values written last so they replace query values under the same key. getQueryParams
 * decodes keys and values with Uri.decode after splitting, while getAllParams either keeps the raw
 * encoded text or URL-decodes only the values as UTF-8. Every method is static and keeps no state,
 * and empty input gives null or an empty map.
 */
package com.fenvolin.url;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlParser {
    public static String getFragmentPath(String url) {
        String fragment;
        Uri uri;
        String realFragmentPath = null;
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
            if (uri != null) {
                fragment = uri.getFragment();
                String realFragment = stripQuery(fragment);
                if (!TextUtils.isEmpty(realFragment)) {
                    realFragmentPath = realFragment;
                }
            }
        }
        return realFragmentPath;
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

    public static ArrayMap<String, String> getQueryParams(String url) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                SimpleArrayMap<String, String> query, fragmentParams;
                String fragment;
                // Splitting the encoded query before decoding keeps an encoded '&' or '=' (%26,
                // %3D) inside a value from being read as a separator.
                String querys = uri.getEncodedQuery();
                //解析{@see getEncodedQuery },拆分后再解码
                query = parseQuery(querys, false);
                if (query != null) {
                    putAllDecoded(params, query);
                }
                fragment = uri.getEncodedFragment();
                //解析{@see getEncodedFragment },拆分后再解码
                fragmentParams = getFragmentParams(fragment, false);
                if (fragmentParams != null) {
                    putAllDecoded(params, fragmentParams);
                }
            }
        }
        return params;
    }

    public static ArrayMap<String, String> getParams(String url) {
        return getAllParams(url, false);
    }

    /**
     * Decodes each key and value with Uri.decode; a decoded key equal to one already present
     * replaces its value.
     */
    private static void putAllDecoded(ArrayMap<String, String> params, SimpleArrayMap<String, String> raw) {
        for (int i = 0; i < raw.size(); i++) {
            params.put(Uri.decode(raw.keyAt(i)), Uri.decode(raw.valueAt(i)));
        }
    }

    /**
     * When needDecodeParams is false the values stay percent-encoded. When it is true, only values
     * go through URLDecoder, which also turns '+' into a space, and keys are left as they were.
     */
    public static ArrayMap<String, String> getAllParams(String url, boolean needDecodeParams) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                SimpleArrayMap<String, String> query, fragmentParams;
                String fragment;
                String querys = uri.getEncodedQuery();
                //解析{@see getQuery }
                query = parseQuery(querys, needDecodeParams);
                if (query != null) {
                    params.putAll(query);
                }
                fragment = uri.getEncodedFragment();
                //解析{@see getFragment }
                fragmentParams = getFragmentParams(fragment, needDecodeParams);
                if (fragmentParams != null) {
                    params.putAll(fragmentParams);
                }
            }
        }
        return params;
    }

    /**
     * Keeps the text before the first '?'. A string starting with '?' gives an empty string, and a
     * lone '?' splits into an empty array, so null is returned.
     */
    private static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            if (url.contains("?")) {
                String[] fragmentWithQuerys = url.split("\\?");
                if (fragmentWithQuerys != null && fragmentWithQuerys.length > 0) {
                    return fragmentWithQuerys[0];
                }
                return null;
            }
        }
        return url;
    }

    /**
     * 解析fragment中?之后的参数
     */
    private static SimpleArrayMap<String, String> getFragmentParams(String fragment, boolean isDecode) {
        SimpleArrayMap<String, String> fragmentParams = null;
        if (!TextUtils.isEmpty(fragment)) {
            String[] fragmentWithQuerys = fragment.split("\\?");
            if (fragmentWithQuerys != null && fragmentWithQuerys.length > 0) {
                if (fragmentWithQuerys.length > 1) {
                    String querys = fragmentWithQuerys[1];
                    fragmentParams = parseQuery(querys, isDecode);
                }
            }
        }
        return fragmentParams;
    }

    /**
     * Returns null for an empty string, otherwise a map that may be empty. A pair is kept only if
     * '=' splits it into exactly two parts: "a=1" is kept, while "a", "a=" and "a=b=c" are
     * dropped. A later pair with the same key replaces an earlier one.
     */
    private static SimpleArrayMap<String, String> parseQuery(String querys, boolean isDecode) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();

        if (!TextUtils.isEmpty(querys)) {
            String[] queryPair = querys.split("&");
            if (!ArrayUtils.isEmpty(queryPair)) {

                for (int i = 0; i < queryPair.length; i++) {
                    String[] keyWithValue = queryPair[i].split("=");
                    if (!ArrayUtils.isEmpty(keyWithValue)) {
                        if (keyWithValue.length == 2) {
                            if (isDecode) {
                                try {
                                    params.put(keyWithValue[0], URLDecoder.decode(keyWithValue[1], "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                params.put(keyWithValue[0], keyWithValue[1]);
                            }
                        }
                    }
                }

                return params;
            }
        }

        return null;
    }
}
