package com.fenvolin.lib.env;

import com.fenvolin.lib.identity.AppKeyConfig;

/**
 * The app's environment the reports carry: the signed-in user and the last known location (set by
 * the host app), and the app key.
 */
public class EnvInfo {
    public static String userId = "";
    public static double longitude;
    public static double latitude;

    public static String getAppKey() {
        return AppKeyConfig.getAppKey();
    }
}
