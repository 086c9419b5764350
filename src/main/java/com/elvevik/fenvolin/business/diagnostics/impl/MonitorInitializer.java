/*
 * Startup step that configures logging and then installs the app monitor; initialize runs both, in
 * that order, on the given Context.
 */
package com.elvevik.fenvolin.business.diagnostics.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.diagnostics.Initializer;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.monitor.DefaultAppMonitor;
import com.fenvolin.lib.monitor.MonitorFacade;

public class MonitorInitializer implements Initializer {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void initialize(Context context) {
        initLogger(context);
        initMonitor(context);
    }

    /**
     * Hands the context to LogConfig and sets its enabled flag to false.
     */
    private void initLogger(Context context){
        LogConfig.setContext(context);
        LogConfig.setEnabled(false);
    }

    private void initMonitor(Context context){
        //初始化监控库
        DefaultAppMonitor appMonitor = new DefaultAppMonitor(context.getApplicationContext());
        MonitorFacade.setAppMonitor(appMonitor);
    }
}
