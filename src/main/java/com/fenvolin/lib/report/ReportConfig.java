package com.fenvolin.lib.report;

/**
 * Report library settings.
 */
public class ReportConfig {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
