/*
 * Factory for Lifecycle: get() goes through provideLifecycle, which calls the module and throws
 * with the given message when it returns null.
 */
package com.elvevik.fenvolin.business.lifecycle;

import dagger.internal.Factory;
import com.android.internal.util.Predicate;

import dagger.internal.Preconditions;

public final class LifecycleModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
    private final LifecycleModule module;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LifecycleModule_ProvideLifecycleFactory(LifecycleModule module) {
        // Only enforced when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public Lifecycle provideLifecycle() {
        return Preconditions.checkNotNull(module.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Lifecycle> create(LifecycleModule module) {
        return new LifecycleModule_ProvideLifecycleFactory(module);
    }

    /**
     * No instance is cached here; each get() asks the module again.
     */
    @Override
    public Lifecycle get() {
        return provideLifecycle();
    }
}
