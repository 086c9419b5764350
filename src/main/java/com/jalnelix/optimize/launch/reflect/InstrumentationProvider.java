package com.jalnelix.optimize.launch.reflect;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnelix.optimize.launch.InitializeOptimizer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Put in place of the process's Instrumentation by InitializeOptimizer.init: while the staged
 * initialisation is not done, an activity other than the launch activity is created as the launch
 * activity instead, its intent tagged INITIALIZE; WDLaunchActivity forwards it once ready.
 */
public class InstrumentationProvider extends Instrumentation {
    public static final String CATEGORY_INITIALIZE = "com.jalnelix.intent.category.INITIALIZE";

    /**
     * The new instance takes over the state of the process's current Instrumentation (its
     * ActivityThread, contexts, message queue), so activities started through it work as before.
     */
    public static InstrumentationProvider create() {
        InstrumentationProvider provider = new InstrumentationProvider();
        Instrumentation current = ActivityThreadHook.getInstrumentation();
        provider.replaced = current;
        if (current != null) {
            for (Field field : Instrumentation.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(provider, field.get(current));
                } catch (Exception e) {
                    // a field this platform hides stays as the constructor left it
                }
            }
        }
        return provider;
    }

    /** The Instrumentation this one took the place of; the process's end goes through it. */
    private Instrumentation replaced;

    @Override
    public void finish(int resultCode, Bundle results) {
        if (replaced != null) {
            replaced.finish(resultCode, results);
        } else {
            super.finish(resultCode, results);
        }
    }

    @Override
    public void onDestroy() {
        if (replaced != null) {
            replaced.onDestroy();
        } else {
            super.onDestroy();
        }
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
