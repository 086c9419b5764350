/*
 * Forwards activity and page-fragment lifecycle steps from the Application to a list of
 * LifecycleCallbacks. The first register hooks the manager into the application's activity
 * lifecycle callbacks, and release unhooks it and clears the list. When a FragmentActivity is
 * created, it also gets a recursive fragment listener, so fragment steps arrive through
 * fragmentCallbacks and are passed on only for SPMFragment instances. Each step is wrapped with
 * its bundle in a new Parameter and given to every callback in registration order.
 */
package com.jalnelix.android.lib.lifecycle.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jalnelix.android.lib.lifecycle.callback.LifecycleCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the application's activities (and the page fragments, SPMFragment, of FragmentActivities)
 * and hands every lifecycle step on to the registered callbacks.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LifecycleManager instance;

    private final Application application;
    /**
     * Copy-on-write, so dispatch iterates a snapshot and callbacks may register or unregister
     * during a dispatch without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<LifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * True while this manager is registered with the application; it keeps register from adding it
     * twice.
     */
    private boolean watching;

    /**
     * Maps fragment steps onto the same LifecycleState values that activities use. Fragment
     * save-instance-state and attach/view steps are not overridden here, so they are never
     * forwarded.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            dispatch(LifecycleState.OnCreate, f, savedInstanceState);
        }

        @Override
        public void onFragmentStarted(FragmentManager fm, Fragment f) {
            dispatch(LifecycleState.OnStart, f, null);
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            dispatch(LifecycleState.OnResume, f, null);
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            dispatch(LifecycleState.OnPause, f, null);
        }

        @Override
        public void onFragmentStopped(FragmentManager fm, Fragment f) {
            dispatch(LifecycleState.OnStop, f, null);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            dispatch(LifecycleState.OnDestroy, f, null);
        }
    };

    private LifecycleManager(Application application) {
        this.application = application;
    }

    /**
     * The application given on the first call is kept, and later calls return the same instance
     * whatever they pass. If that first application is null, register can never start watching.
     */
    public static LifecycleManager getInstance(Application application) {
        if (instance == null) {
            synchronized (LifecycleManager.class) {
                if (instance == null) {
                    instance = new LifecycleManager(application);
                }
            }
        }
        return instance;
    }

    /**
     * Null and duplicate callbacks are ignored. Watching starts on the first register and
     * continues after the last callback unregisters; only release stops it.
     */
    public synchronized void register(LifecycleCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (!watching && application != null) {
            application.registerActivityLifecycleCallbacks(this);
            watching = true;
        }
    }

    public synchronized void unregister(LifecycleCallback callback) {
        callbacks.remove(callback);
    }

    /** Stops watching the application and drops every callback. */
    public synchronized void release() {
        callbacks.clear();
        if (watching && application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            watching = false;
        }
    }

    private void dispatch(LifecycleState state, Activity activity, Bundle bundle) {
        Parameter parameter = new Parameter(bundle);
        for (LifecycleCallback callback : callbacks) {
            callback.onActivityLifecycle(state, activity, parameter);
        }
    }

    /** Only fragments that are pages of their own (SPMFragment) are handed on. */
    private void dispatch(LifecycleState state, Fragment fragment, Bundle bundle) {
        // A fragment that does not implement SPMFragment produces no callback at all.
        if (!(fragment instanceof SPMFragment)) {
            return;
        }
        Parameter parameter = new Parameter(bundle);
        for (LifecycleCallback callback : callbacks) {
            callback.onFragmentLifecycle(state, fragment, parameter);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Fragment callbacks are attached at creation with recursive=true, so child fragments are
        // reported too. Activities created before watching began never get a fragment listener.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
        dispatch(LifecycleState.OnCreate, activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(LifecycleState.OnStart, activity, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(LifecycleState.OnResume, activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(LifecycleState.OnPause, activity, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(LifecycleState.OnStop, activity, null);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The outState bundle is handed on as Parameter.bundle; every step except this one and
        // OnCreate carries a null bundle.
        dispatch(LifecycleState.OnSaveInstanceState, activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(LifecycleState.OnDestroy, activity, null);
    }
}
