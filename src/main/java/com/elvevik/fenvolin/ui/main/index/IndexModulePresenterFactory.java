/*
 * Turns IndexModule.providePresenter into a Factory: each get fetches the subcomponent from its
 * provider and passes it to the module, which creates a presenter and injects it.
 */
package com.elvevik.fenvolin.ui.main.index;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IndexModulePresenterFactory implements Factory<IndexPresenter> {
    private final IndexModule module;
    private final Provider<IndexFragmentSubcomponent> componentProvider;

    public IndexModulePresenterFactory(IndexModule module, Provider<IndexFragmentSubcomponent> componentProvider) {
        assert module != null;
        this.module = module;
        assert componentProvider != null;
        this.componentProvider = componentProvider;
    }

    @Override
    public IndexPresenter get() {
        return providePresenter();
    }

    public IndexPresenter providePresenter() {
        // Nothing is cached in this class, so every get builds and injects a fresh presenter; a
        // null return from the module is rejected with a NullPointerException.
        return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IndexPresenter> create(IndexModule module, Provider<IndexFragmentSubcomponent> componentProvider) {
        return new IndexModulePresenterFactory(module, componentProvider);
    }
}
