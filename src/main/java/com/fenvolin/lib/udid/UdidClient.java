package com.fenvolin.lib.udid;

import android.content.Context;

import com.fenvolin.lib.identity.AppKeyConfig;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.IdentityManager;

/**
 * Front of the device identity (IdentityManager): debug selects the debug suid, init sets the app
 * key and makes sure a suid is obtained, telling the callback when one is requested.
 */
public class UdidClient {

    public static void setDebug(boolean debug) {
        CommonUtils.debugMode = debug;
    }

    public static void init(Context context, String appKey, IdentityManager.SuidCallback callback) {
        AppKeyConfig.setAppKey(appKey);
        IdentityManager.ensureSuidWithCallback(context, callback);
    }
}
