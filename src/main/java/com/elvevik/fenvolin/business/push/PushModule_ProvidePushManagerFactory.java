/*
 * Adapts PushModule's provider method to Dagger's Factory interface; create() builds it around the
 * module it delegates to.
 */
package com.elvevik.fenvolin.business.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again; the component caches the result.
 */
public final class PushModule_ProvidePushManagerFactory implements Factory<PushManager2> {
    private final PushModule module;

    public PushModule_ProvidePushManagerFactory(PushModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PushManager2 get() {
        // If the module returns null, this throws NullPointerException with the message, so null
        // never reaches an injection site.
        return Preconditions.checkNotNull(module.providePushManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushManager2> create(PushModule module) {
        return new PushModule_ProvidePushManagerFactory(module);
    }
}
