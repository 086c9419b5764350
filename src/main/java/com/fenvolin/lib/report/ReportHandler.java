package com.fenvolin.lib.report;

import android.content.Context;

/**
 * Handles the reports that Reporter hands on, in the application's context.
 */
public class ReportHandler {
    protected final Context context;

    public ReportHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
