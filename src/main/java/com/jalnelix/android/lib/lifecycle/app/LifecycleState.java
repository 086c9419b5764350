package com.jalnelix.android.lib.lifecycle.app;

/**
 * Lifecycle step of an activity or fragment, as {@link LifecycleManager} hands it on.
 */
public enum LifecycleState {
    OnCreate, OnStart, OnResume, OnPause, OnStop, OnSaveInstanceState, OnDestroy
}
