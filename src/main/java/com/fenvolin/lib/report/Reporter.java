package com.fenvolin.lib.report;

/**
 * Holds the app's ReportHandler.
 */
public class Reporter {
    private static ReportHandler handler;

    public static void setHandler(ReportHandler reportHandler) {
        handler = reportHandler;
    }

    public static ReportHandler getHandler() {
        return handler;
    }
}
