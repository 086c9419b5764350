/*
 * Classifies the device's active connection into small integer codes and turns those codes into
 * labels: 0 is WIFI, 1 is 2G, 2 is 3G, 3 is 4G, and 4 means unknown or no connection. networkType
 * takes the NetworkInfo that activeNetworkInfo returns, and networkTypeName turns its result into
 * text. The class also owns the "kdnet" logger that JsonParams reaches through getLog.
 */
package com.fenvolin.net.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

class NetworkUtils {
    
    private static final Logger2 log = LoggerFactory.getLogger("kdnet");
    
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Any code outside 0 to 3, including the 4 that networkType returns by default, maps to
     * "UNKNOWN".
     */
    public static String networkTypeName(int networkType) {
        String result = "UNKNOWN";
        switch (networkType) {
        case 0: 
            result = "WIFI";
            break;
        case 1:
            result = "2G";
            break;
        case 2:
            result = "3G";
            break;
        case 3:
            result = "4G";
            break;
        }
        return result;
    }
    
    public static int networkType(Context context, NetworkInfo curNetWorkInfo) {
        // 4 stays for a null context or info and for connection types that are neither Wi-Fi nor
        // mobile.
        int network_type = 4;
        if (curNetWorkInfo == null || context == null) {
        } else if (curNetWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            network_type = 0;
        } else if (curNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile starts at 3G, so NETWORK_TYPE_UNKNOWN and any subtype not listed below also
            // report 2.
            network_type = 2;
            int mobilState = curNetWorkInfo.getSubtype();
            switch (mobilState) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:// unknown 
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:// 2g
                network_type = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:// 2g
                network_type = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:// 3g
                network_type = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:// 2g
                network_type =1;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:// 3g
                network_type = 2 ;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:// 3g
                network_type = 2 ;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3g
                network_type = 2;;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3g 
                network_type = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA: // 3g
                network_type = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3g
                network_type = 2;
                break;
            // Only LTE yields 3; e.g. an LTE subtype gives 3, which networkTypeName shows as "4G".
            case TelephonyManager.NETWORK_TYPE_LTE: // 4g
                network_type = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:// 2g ,some device = 3g,need test
                network_type = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 3g ,some device = 4g,need test
                network_type = 2;
                break;
                
            }
            // Logs the raw subtype number, not the mapped code.
            log.debug("network type：" + mobilState);
        }
        return network_type;
    }

    public static NetworkInfo activeNetworkInfo(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // context must be non-null; the result is null when no network is active, which
        // networkType turns into 4.
        return connectMgr.getActiveNetworkInfo();
    }

    static Logger2 getLog() {
        return log;
    }


}
