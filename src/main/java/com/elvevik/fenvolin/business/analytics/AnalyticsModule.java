/*
 * Dagger module that binds AnalyticsService to a new AnalyticsServiceImpl.
 */
package com.elvevik.fenvolin.business.analytics;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.analytics.impl.AnalyticsServiceImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides
    @Singleton
    public AnalyticsService provideAnalyticsService() {
        return new AnalyticsServiceImpl();
    }
}
