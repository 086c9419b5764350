/*
 * Dagger module that binds AppInitializer to a new AppBootstrap, with singleton scope so the
 * component hands out one shared instance.
 */
package com.elvevik.fenvolin.application;

import com.elvevik.fenvolin.application.bootstrap.AppBootstrap;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private IDLApplication application;

    public AppModule(IDLApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    AppInitializer provideAppInitializer() {
        return new AppBootstrap();
    }

}
