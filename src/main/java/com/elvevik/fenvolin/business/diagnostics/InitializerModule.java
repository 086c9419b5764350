/*
 * Dagger module that binds Initializer to MonitorInitializer, so code injecting Initializer gets
 * the logging and monitoring setup; the binding is marked singleton.
 */
package com.elvevik.fenvolin.business.diagnostics;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.diagnostics.impl.MonitorInitializer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class InitializerModule {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides
    @Singleton public Initializer provideInitializer() {
        return new MonitorInitializer();
    }
}
