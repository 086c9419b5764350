/*
 * Supplies the main screen's pager adapter through Dagger's Factory interface by delegating to
 * MainModule.provideAdapter. Each get call asks the module again, so no instance is cached here,
 * and a null result throws with the message given.
 */
package com.elvevik.fenvolin.ui.main;

import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory implements Factory<TitledFragmentPagerAdapter> {
    private final MainModule module;
    public AdapterFactory(
            MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TitledFragmentPagerAdapter get() {
        return Preconditions.checkNotNull(
                module.provideAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TitledFragmentPagerAdapter> create(
            MainModule module) {
        return new AdapterFactory(module);
    }
}
