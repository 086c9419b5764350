// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.Logger (the MiPush SDK is not served by
// any registry): keeps the logger the app hands the SDK.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
