/*
 * Reaches into the hidden android.app.ActivityThread by reflection to read and replace the
 * process's Instrumentation and to count the activities it tracks. Every access first fetches the
 * current ActivityThread through currentActivityThread. A null result makes the instrumentation
 * calls report failure, while the activity count throws. Replacing the instrumentation is skipped
 * when the installed one is already an InstrumentationProvider.
 */
package com.jalnelix.optimize.launch.reflect;

import android.app.Instrumentation;
import android.os.Build;
import android.util.ArrayMap;

import com.android.internal.util.Predicate;
import com.jalnelix.optimize.launch.exception.InitializeException;
import com.jalnelix.optimize.launch.util.Reflector;

import java.util.HashMap;

public final class ActivityThreadHook {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns false without changing anything when the argument, the ActivityThread or its current
     * mInstrumentation is null. Returns true both after writing the new value and when the present
     * one is already an InstrumentationProvider.
     */
    public static boolean injectInstrumentation(Instrumentation instrumentation) {
        if (instrumentation == null) {
            return false;
        }
        Object activityThread = getActivityThread();
        if (activityThread == null) {
            return false;
        }
        Instrumentation old = getInstrumentation();
        if (old == null) {
            return false;
        } else if (old instanceof InstrumentationProvider) {
            return true;
        }
        Reflector.on("android.app.ActivityThread")
                .field("mInstrumentation")
                .set(activityThread, instrumentation);
        return true;
    }

    public static Object getActivityThread() {
        return Reflector.on("android.app.ActivityThread")
                .method("currentActivityThread", new Class[0])
                .invoke(null);
    }

    public static Instrumentation getInstrumentation() {
        Object o = getActivityThread();
        if (o == null) {
            return null;
        }
        return (Instrumentation) Reflector.on("android.app.ActivityThread")
                .field("mInstrumentation")
                .get(o);
    }

    public static final class ActivityCounter {

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public static int countActivities() {
            // TRY to get mActivities from ActivityThread
            Object activityThread = ActivityThreadHook.getActivityThread();
            if (activityThread == null) {
                throw new InitializeException("activityThread is null!");
            }
            Object activities = Reflector.on("android.app.ActivityThread")
                    .field("mActivities")
                    .get(activityThread);
            if (activities == null) {
                return 0;
            }
            // From KitKat on, mActivities is expected to be an android.util.ArrayMap, and before
            // that a HashMap; any other type counts as 0, as does a null field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return activities instanceof ArrayMap ? ((ArrayMap) activities).size() : 0;
            } else {
                return activities instanceof HashMap ? ((HashMap) activities).size() : 0;
            }
        }
    }
}
