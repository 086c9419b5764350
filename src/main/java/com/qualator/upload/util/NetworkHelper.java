/*
 * Reports the device's current connection as a small integer code. A lazily created singleton
 * holds an Android Context that setContext supplies. getNetworkType asks ConnectivityManager for
 * the active network and maps Wi-Fi to 1. For mobile networks it maps the telephony subtype to a
 * generation code of 2, 3 or 4, and it falls back to subtype-name matching for subtypes it does
 * not list.
 */
package com.qualator.upload.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.internal.util.Predicate;

public class NetworkHelper {

    /**
     * Declaring the field volatile lets the unsynchronized first null check in getInstance see a
     * fully constructed instance.
     */
    private volatile static NetworkHelper instance = null;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Double-checked locking means only the first callers take the class lock, and the second
     * check stops two threads racing past the first check from both creating instances.
     */
    public static NetworkHelper getInstance() {

        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper();
                }
            }
        }

        return instance;
    }

    private Context context;

    private NetworkHelper() {


    }

    /**
     * getNetworkType returns -1 until this has been called with a non-null context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // -1: no context, not connected or failure; 0: none or other; 1: wifi; 2: 2G; 3: 3G; 4: 4G
    public  int getNetworkType() {
        int netType = -1;
        if (context==null)
            return netType;

        try {
            ConnectivityManager cmanager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is reported as 0, not as -1.
            if (cmanager == null) {
                return 0;
            } else {
                NetworkInfo networkInfo = cmanager.getActiveNetworkInfo();
                // The network has to be present, available and connected. Otherwise none of the
                // branches assign netType and the method returns -1.
                if (networkInfo != null && networkInfo.isAvailable()
                        && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                netType = 2;
                                break;

                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                netType = 3;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                netType = 4;
                                break;
                            default:
                                // Subtypes not listed above are classified by name. For example, a
                                // subtype named "WCDMA" yields 3. A null name throws inside the
                                // try, so -1 is returned.
                                String strSubTypeName = networkInfo
                                        .getSubtypeName();
                                if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                        || strSubTypeName
                                        .equalsIgnoreCase("WCDMA")
                                        || strSubTypeName
                                        .equalsIgnoreCase("CDMA2000")) {
                                    netType = 3;
                                } else {
                                    netType = 0;
                                }
                                break;
                        }
                    } else {
                        // A connected network that is neither Wi-Fi nor mobile is reported as 0.
                        netType = 0;
                    }
                }
            }
        } catch (Throwable e) {
            // Every throw point comes before netType is assigned, so any exception makes the
            // method return -1.
            e.printStackTrace();
        }
        return netType;
    }

}
