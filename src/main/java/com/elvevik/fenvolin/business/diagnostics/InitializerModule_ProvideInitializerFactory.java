/*
 * Factory for Initializer: get() goes through provideInitializer, which calls the module and
 * throws with the given message if it returns null.
 */
package com.elvevik.fenvolin.business.diagnostics;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.android.internal.util.Predicate;

public final class InitializerModule_ProvideInitializerFactory implements Factory<Initializer> {
    private final InitializerModule module;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public InitializerModule_ProvideInitializerFactory(InitializerModule module) {
        // Checked only when assertions are enabled; otherwise a null module surfaces later as a
        // NullPointerException in provideInitializer.
        assert module != null;
        this.module = module;
    }

    public Initializer provideInitializer() {
        return Preconditions.checkNotNull(module.provideInitializer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Initializer> create(InitializerModule module) {
        return new InitializerModule_ProvideInitializerFactory(module);
    }

    /**
     * No instance is cached here; each get() asks the module again.
     */
    @Override
    public Initializer get() {
        return provideInitializer();
    }
}
