/*
 * A Dagger module that gives the app one PushManager2, backed by PushManagerImpl, for the
 * component's lifetime.
 */
package com.elvevik.fenvolin.business.push;

import com.elvevik.fenvolin.business.push.impl.PushManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PushModule {

    @Provides
    @Singleton
    public PushManager2 providePushManager() {
        return new PushManagerImpl();
    }
}
