/*
 * Reports whether the device has a connected active network, asking the ConnectivityManager
 * obtained from the stored Context. isConnected builds on getNetworkInfo and turns a missing
 * network or any thrown error into false.
 */
package com.qualator.network.vap.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.internal.util.Predicate;

public class NetworkChecker {

    private Context context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns null when there is no active network or when the service lookup throws; the error is
     * only printed.
     */
    public NetworkInfo getNetworkInfo() {
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager.getActiveNetworkInfo();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return info;
    }

    public boolean isConnected() {
        boolean rs = false;
        try {
            NetworkInfo info = getNetworkInfo();
            if(null != info && info.isConnected()){
                rs = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rs;
    }
}
