/*
 * Contract for an analytics service with a start step that receives a Context and a stop step that
 * takes none.
 */
package com.elvevik.fenvolin.business.analytics;

import android.content.Context;

import com.android.internal.util.Predicate;

public interface AnalyticsService {
    boolean begin$ = begin$();

    static boolean begin$() {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void start(Context context);

    void stop();
}
