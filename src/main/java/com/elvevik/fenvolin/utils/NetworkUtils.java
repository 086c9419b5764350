/*
 * Caches the device's network type in a static field. updateNetworkState reads the active network
 * from ConnectivityManager and classifies it, and getNetworkType() returns the cached value, which
 * is TYPE_UNKNOWN until the first update.
 */
package com.elvevik.fenvolin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The network the device is on, kept up to date by NetworkChangedReceiver. Types: 0 wifi,
 * 1 2G, 2 3G, 3 4G, 4 none or unknown.
 */
public class NetworkUtils {

    public static final int TYPE_WIFI = 0;
    public static final int TYPE_2G = 1;
    public static final int TYPE_3G = 2;
    public static final int TYPE_4G = 3;
    public static final int TYPE_UNKNOWN = 4;

    /**
     * volatile so that a value written by an update is seen by readers on other threads without
     * locking.
     */
    private static volatile int sNetworkType = TYPE_UNKNOWN;

    /** Reads the active network again; called on every connectivity change. */
    public static void updateNetworkState(Context context) {
        sNetworkType = getNetworkType(context, getNetworkInfo(context));
    }

    /** The type seen by the last update. */
    public static int getNetworkType() {
        return sNetworkType;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int getNetworkType(Context context, NetworkInfo info) {
        // No active network, or one not yet connected, counts as unknown.
        if (info == null || !info.isConnected()) {
            return TYPE_UNKNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        // A connected network that is neither wifi nor mobile, such as ethernet, also counts as
        // unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            // Any mobile subtype not listed above, e.g. UMTS or HSPA, counts as 3G.
            default:
                return TYPE_3G;
        }
    }
}
