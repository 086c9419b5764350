package com.jalnelix.optimize.launch.reflect;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnelix.optimize.launch.InitializeOptimizer;

/**
 * Put in place of the process's Instrumentation by InitializeOptimizer.init: while the staged
 * initialisation is not done, an activity other than the launch activity is created as the launch
 * activity instead, its intent tagged INITIALIZE; WDLaunchActivity forwards it once ready.
 */
public class InstrumentationProvider extends Instrumentation {
    public static final String CATEGORY_INITIALIZE = "com.jalnelix.intent.category.INITIALIZE";

    public static InstrumentationProvider create() {
        return new InstrumentationProvider();
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        String launchActivity = InitializeOptimizer.getLaunchActivityName();
        boolean initialized = InitializeOptimizer.isCoreInitialized() && InitializeOptimizer.isHighInitialized()
                && InitializeOptimizer.isLowInitialized() && InitializeOptimizer.isAsyncInitialized();
        if (!initialized && !TextUtils.isEmpty(launchActivity) && !launchActivity.equals(className) && intent != null) {
            intent.addCategory(CATEGORY_INITIALIZE);
            className = launchActivity;
        }
        return super.newActivity(cl, className, intent);
    }
}
