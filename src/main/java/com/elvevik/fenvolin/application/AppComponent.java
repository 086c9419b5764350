/*
 * Root singleton Dagger component, built from AppModule, that exposes the startup initializer and
 * the business-layer component.
 */
package com.elvevik.fenvolin.application;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppModule.class
        }
)
public interface AppComponent {

    AppInitializer getAppInitializer();

    com.elvevik.fenvolin.business.AppComponent getBusinessComponent();
}
