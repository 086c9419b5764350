package com.elvevik.fenvolin.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvolin.lib.im.ImManager;

/**
 * The legacy app is in the foreground while one of its activities is started: IM keeps its
 * connection up then, and lets it go when the last one stops.
 */
class ImForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            ImManager.getInstance().setForeground(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            ImManager.getInstance().setForeground(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
