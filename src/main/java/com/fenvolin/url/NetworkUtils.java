package com.fenvolin.url;

import android.content.Context;

import com.fenvolin.lib.analytics.net.NetworkUtil;

import java.util.Locale;

/**
 * Kind of the active network in lower case: "wifi", "2g", "3g", "4g" or "unknown"; empty without
 * a context.
 */
public class NetworkUtils {

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        int type = NetworkUtil.getNetworkType(context, NetworkUtil.getActiveNetworkInfo(context));
        return NetworkUtil.networkTypeName(type).toLowerCase(Locale.US);
    }
}
