package com.elvevik.fenvolin.application.bootstrap;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.AppInitializer;
import com.elvevik.fenvolin.application.AppLauncher;
import com.elvevik.fenvolin.ui.splash.SplashActivity;
import com.jalnelix.optimize.launch.InitializeOptimizer;

public class AppBootstrap implements AppInitializer {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Hands startup to InitializeOptimizer, with AppLauncher as the launcher and SplashActivity as
     * the launch screen.
     */
    @Override
    public void init(Application application) {
        InitializeOptimizer.getInstance().init(application).start(new AppLauncher(), SplashActivity.class);
    }

    /**
     * Sends the exit_app action, which every open screen's exit receiver waits for, each time a
     * context is attached.
     */
    @Override
    public void attachContext(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.elvevik.fenvolin.action.exit_app").addCategory(Intent.CATEGORY_DEFAULT));
    }

}
