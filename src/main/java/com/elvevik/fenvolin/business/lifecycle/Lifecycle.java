/*
 * Contract for a component with start and stop hooks, both given a Context; LifecycleModule binds
 * it to AppInitializer.
 */
package com.elvevik.fenvolin.business.lifecycle;

import android.content.Context;

import com.android.internal.util.Predicate;

public interface Lifecycle {
    boolean loaded = load();

    static boolean load() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void start(Context context);
    void stop(Context context);
}
