/*
 * Wraps IndexModule.provideAdapter as a Factory: each get builds a new IndexAdapter through the
 * module, with no caching in this class, and a null result becomes a NullPointerException with a
 * message.
 */
package com.elvevik.fenvolin.ui.main.index;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexModuleAdapterFactory implements Factory<IndexAdapter> {
    private final IndexModule module;

    public IndexModuleAdapterFactory(IndexModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IndexAdapter get() {
        return provideAdapter();
    }

    public IndexAdapter provideAdapter() {
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IndexAdapter> create(IndexModule module) {
        return new IndexModuleAdapterFactory(module);
    }
}
