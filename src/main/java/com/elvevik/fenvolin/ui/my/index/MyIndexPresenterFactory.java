/*
 * Dagger factory that builds a presenter on every get() by taking a subcomponent from its provider
 * and passing it to MyIndexModule.providePresenter. Both constructor arguments are asserted
 * non-null.
 */
package com.elvevik.fenvolin.ui.my.index;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyIndexPresenterFactory implements Factory<MyIndexPresenter> {
    private final MyIndexModule module;

    private final Provider<MyIndexSubcomponent> componentProvider;

    public MyIndexPresenterFactory(
            MyIndexModule module, Provider<MyIndexSubcomponent> componentProvider) {
        // These asserts only check when assertions are enabled.
        assert module != null;
        this.module = module;
        assert componentProvider != null;
        this.componentProvider = componentProvider;
    }

    @Override
    public MyIndexPresenter get() {
        // If the module returns null, this throws a NullPointerException carrying this message
        // instead of handing out a null presenter.
        return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyIndexPresenter> create(
            MyIndexModule module, Provider<MyIndexSubcomponent> componentProvider) {
        return new MyIndexPresenterFactory(module, componentProvider);
    }
}
