// Stand-in for Tencent MTA's com.tencent.stat.StatConfig (the MTA SDK is not served by any
// registry). Holds the settings the app gives; MTA itself is not rebuilt.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    private static String appKey;
    private static String installChannel;
    private static boolean autoExceptionCaught = true;
    private static boolean debugEnable;
    private static boolean nativeCrashDebugEnable;

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static void setAutoExceptionCaught(boolean enabled) {
        autoExceptionCaught = enabled;
    }

    public static void setDebugEnable(boolean enabled) {
        debugEnable = enabled;
    }

    public static void setNativeCrashDebugEnable(boolean enabled) {
        nativeCrashDebugEnable = enabled;
    }
}
