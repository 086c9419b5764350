/*
 * Runnable that ends the app process through BaseApplication.killProcess when the current
 * Application is a BaseApplication.
 */
package com.fenvolin.env;

import android.app.Application;

import com.fenvolin.AppUtils;
import com.fenvolin.compat.BaseApplication;

class ProcessKiller implements Runnable {

    public ProcessKiller() {

    }

    @Override
    public void run() {
        Application application = AppUtils.getApplication();
        // For any other Application type, run() does nothing.
        if (application instanceof BaseApplication) {
            BaseApplication app = (BaseApplication) application;
            app.killProcess();
        }
    }
}
