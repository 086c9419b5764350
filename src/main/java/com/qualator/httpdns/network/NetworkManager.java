/*
 * Keeps one process-wide record of the current network type and carrier. init() builds it from
 * NetworkUtil queries and getSpInfo() exposes it as a single label. Until init() runs, the label
 * fields hold their placeholder values.
 */
package com.qualator.httpdns.network;

import android.content.Context;

import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.util.Logger2;
import com.qualator.httpdns.util.NetworkUtil;

public class NetworkManager {
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile NetworkManager instance = null;
    private Context appContext;

    /**
     * These are placeholder labels until init() runs. spInfo stays null until then.
     */
    private String networkType = "未知网络";
    private String operator = "未知运营商";
    private String spInfo;

    private NetworkManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Keeps the application context rather than the caller's context, because the singleton
        // lives as long as the process.
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CoreDNS.class) {
                if (instance == null) {
                    instance = new NetworkManager(context);
                }
            }
        }
        return instance;
    }

    public String getSpInfo() {
        return spInfo;
    }

    /**
     * Each call re-queries NetworkUtil and overwrites all three fields, so calling it again after
     * a network change refreshes the label.
     */
    public void init() {
        if (appContext != null) {
            int networkTypeTemp = NetworkUtil.getNetworkType(appContext);
            int spTypeTemp = NetworkUtil.getSpType(appContext);
            networkType = NetworkUtil.getNetworkTypeName(networkTypeTemp);
            // network type 1 is handled separately from the mobile operators
            if (networkTypeTemp == 1) {
                operator = NetworkUtil.getWifiOperator(appContext);
            } else {
                operator = NetworkUtil.getSpName(spTypeTemp);
            }
            // The label is the operator and the type joined by a hyphen, for example "A" and "B"
            // give "A-B".
            spInfo = operator + "-" + networkType;

            Logger2.log("[NetworkManager]=>init()=>init sp:" + spInfo);
        }
    }
}
