package com.fenvolin.lib.log;

import android.util.Log;

import com.android.internal.util.Predicate;

/**
 * Writes straight to android.util.Log, bypassing appenders and the enabled flag, so failures
 * inside the logger do not route back through Logger2.
 */
public class InternalLog {
    /**
     * Fixed at class load. It is "fenvolin" if LogConfig has no context yet.
     */
    private static final String tag = LogConfig.getAppName();

    static {
        // never true; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void debug(String message) {
        Log.d(tag,message);
    }

    public static void error(String message) {
        Log.e(tag,message);
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        Log.e(tag,message,throwable);
    }
}
