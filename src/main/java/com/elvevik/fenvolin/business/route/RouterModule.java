/*
 * Dagger module binding RouterService to a RouterServiceImpl; the @Singleton scope gives one
 * instance per component that installs it.
 */
package com.elvevik.fenvolin.business.route;

import com.elvevik.fenvolin.business.route.impl.RouterServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RouterModule {

    @Singleton
    @Provides
    public RouterService provideRouter() {
        return new RouterServiceImpl();
    }
}
