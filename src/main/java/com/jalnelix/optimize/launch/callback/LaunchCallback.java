package com.jalnelix.optimize.launch.callback;

import android.app.Application;

/**
 * The app's staged initialisation, run by InitializeOptimizer: core SDKs at start, high ones when
 * the launch window is created, low ones once it is drawn (first focus), async ones on a thread.
 */
public interface LaunchCallback {
    void onApplicationInit(Application application);

    void onWindowCreateInit(Application application);

    void onRenderCompleteInit(Application application);

    void onAsyncInit(Application application);
}
