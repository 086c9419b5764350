package com.jalnelix.android.lib.lifecycle.callback;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalnelix.android.lib.lifecycle.app.LifecycleState;
import com.jalnelix.android.lib.lifecycle.app.Parameter;

/**
 * Told of each lifecycle step of the app's activities and (support) fragments.
 */
public interface LifecycleCallback {
    void onActivityLifecycle(LifecycleState state, Activity activity, Parameter parameter);

    void onFragmentLifecycle(LifecycleState state, Fragment fragment, Parameter parameter);
}
