package com.fenvolin.lib.core;

import android.content.Context;

import com.fenvolin.lib.log.LogConfig;

/**
 * Entry of the fenvolin libraries: hands them the application context and the debug switch
 * (which turns their logging on or off).
 */
public class LibCore {

    public static void init(Context context) {
        LogConfig.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static void setDebug(boolean debug) {
        LogConfig.setEnabled(debug);
    }
}
