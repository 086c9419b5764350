package com.fenvolin.core.util;

import android.content.Context;

import com.fenvolin.net.request.CommonHeaders;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The common parameters (app, device and channel, as the requests' common headers carry them) that
 * shop pages opened in a web view or by a scan get, as a map or as a form body.
 */
public class ShopCodeHelper {

    /** A new map of the common parameters; callers may add their own. */
    public static Map<String, String> getCommonParams(Context context) {
        return new HashMap<String, String>(CommonHeaders.getCommonHeaders(context));
    }

    /** The common parameters as an url-encoded form body ("k=v&k=v"). */
    public static String getPostData(Context context) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : getCommonParams(context).entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there
        }
        return body.toString();
    }
}
