/*
 * Dagger module that binds Lifecycle to AppInitializer; its provides method builds a new instance
 * and is marked singleton.
 */
package com.elvevik.fenvolin.business.lifecycle;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.h.init.AppInitializer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LifecycleModule {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides
    @Singleton
    public Lifecycle provideLifecycle() {
        return new AppInitializer();
    }
}
