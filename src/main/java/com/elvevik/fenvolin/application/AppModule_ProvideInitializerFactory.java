/*
 * Dagger factory that produces the AppInitializer by calling the module's provider method each
 * time get() runs. checkNotNull throws a NullPointerException with the given message if that
 * method returns null.
 */
package com.elvevik.fenvolin.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInitializerFactory implements Factory<AppInitializer> {

    private final AppModule module;

    public AppModule_ProvideInitializerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppInitializer get() {
        return Preconditions.checkNotNull(
                module.provideAppInitializer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppInitializer> create(AppModule module) {
        return new AppModule_ProvideInitializerFactory(module);
    }
}
