/*
 * Tells the UT upload code whether the device has a usable network, using the active network's
 * info from the ConnectivityManager. All three public checks share getActiveInfo, and any failure
 * to read that info counts as no network. Uploads are gated on the connected state alone, so wifi
 * and non-wifi networks are treated the same.
 */
package com.jalnelix.android.lib.ut.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the UT uploads: logs go up only while a network is connected.
 */
public final class NetworkChecker {
    /**
     * Connected means the active network can carry traffic now; a missing context, service or
     * active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Available is a weaker check than connected: the network may be usable but not yet connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // True only for an active wifi network that is also connected; mobile or other types give
        // false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isUploadAllowed(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Null stands for no network and covers a null context, a missing service, no active network,
     * or a thrown exception such as a SecurityException when the network-state permission is
     * absent.
     */
    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
