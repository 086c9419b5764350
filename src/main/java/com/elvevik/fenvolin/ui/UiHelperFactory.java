/*
 * Hands UiHelper instances to Dagger by delegating to UiModule.provideUiHelper. Both get() and
 * provide() end there, and a null result from the module is turned into a NullPointerException
 * with the given message.
 */
package com.elvevik.fenvolin.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiHelperFactory implements Factory {

    private final UiModule module;

    @Override
    public Object get() {
        return provide();
    }

    public UiHelperFactory(UiModule module) {
        assert module != null;
        this.module = module;
    }

    public UiHelper provide() {
        return Preconditions.checkNotNull(module.provideUiHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UiHelper> create(UiModule module) {
        return new UiHelperFactory(module);
    }

}
