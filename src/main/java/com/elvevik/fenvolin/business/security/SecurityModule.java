/*
 * Dagger module providing SecurityInitializerImpl as the SecurityInitializer, scoped @Singleton so
 * a component reuses one instance.
 */
package com.elvevik.fenvolin.business.security;

import com.elvevik.fenvolin.business.security.impl.SecurityInitializerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SecurityModule {
    @Singleton
    @Provides
    public SecurityInitializer provideSecurityInitializer() {
        return new SecurityInitializerImpl();
    }
}
