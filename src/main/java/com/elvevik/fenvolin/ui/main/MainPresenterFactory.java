/*
 * Supplies MainPresenter instances through Dagger's Factory interface. Each get call fetches a
 * MainSubcomponent from the provider and passes it to MainModule.providePresenter, which builds
 * and injects a new presenter; a null result throws with the message given.
 */
package com.elvevik.fenvolin.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final MainModule module;
    private final Provider<MainSubcomponent> componentProvider;

    public MainPresenterFactory(
            MainModule module,
            Provider<MainSubcomponent> componentProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null argument is not
        // caught here.
        assert module != null;
        this.module = module;
        assert componentProvider != null;
        this.componentProvider = componentProvider;
    }

    @Override
    public MainPresenter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(componentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainPresenter> create(
            MainModule module,
            Provider<MainSubcomponent> componentProvider) {
        return new MainPresenterFactory(module, componentProvider);
    }
}
