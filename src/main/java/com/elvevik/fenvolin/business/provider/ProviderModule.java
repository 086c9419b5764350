/*
 * Dagger module binding ProviderContract to a new ProviderImpl, scoped @Singleton for its
 * component.
 */
package com.elvevik.fenvolin.business.provider;

import com.elvevik.fenvolin.business.provider.impl.ProviderImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ProviderModule {

    @Provides
    @Singleton
    public ProviderContract provideProvider(){
        return new ProviderImpl();
    }

}
