/*
 * Dagger module binding UpdateManager to a new UpdateManagerImpl, scoped @Singleton for its
 * component.
 */
package com.elvevik.fenvolin.business.update;

import com.elvevik.fenvolin.business.update.impl.UpdateManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UpdateModule {

    @Provides
    @Singleton
    public UpdateManager provideUpdateManager(){
        return new UpdateManagerImpl();
    }

}
