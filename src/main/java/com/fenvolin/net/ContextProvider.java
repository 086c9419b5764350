/*
 * Keeps one process-wide application Context in a static field, set by setContext and read by
 * getContext, which returns null until it is set.
 */
package com.fenvolin.net;

import android.content.Context;

import com.android.internal.util.Predicate;

public class ContextProvider {
    private static Context appContext;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * 设置Application的Context
     */
    public static void setContext(Context context) {
        if (context != null) {
            // Stores the application context, not the passed one; a null argument leaves the
            // earlier value in place.
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getContextKey(Context context) {
        return "context_" + context.getClass().getSimpleName();
    }
}
