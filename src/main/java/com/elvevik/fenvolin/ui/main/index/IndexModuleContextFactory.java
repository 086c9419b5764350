/*
 * Exposes the module's activity as a Context factory: each get returns the activity passed to
 * IndexModule, and if that activity was null, checkNotNull throws a NullPointerException instead
 * of passing null on.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexModuleContextFactory implements Factory<Context> {
    private final IndexModule module;

    public IndexModuleContextFactory(IndexModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(IndexModule module) {
        return new IndexModuleContextFactory(module);
    }
}
