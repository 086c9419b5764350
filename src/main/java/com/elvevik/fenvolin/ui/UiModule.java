/*
 * Dagger module that binds UiHelper as a singleton, so each UiComponent keeps one shared instance.
 */
package com.elvevik.fenvolin.ui;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UiModule {
    @Provides
    @Singleton
    UiHelper provideUiHelper() {
        return new UiHelper();
    }
}
