/*
 * Factory for LocationService: get() goes through provideLocationService, which calls the module
 * and throws with the given message when the module returns null.
 */
package com.elvevik.fenvolin.business.location;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.android.internal.util.Predicate;

public final class LocationModule_ProvideLocationServiceFactory implements Factory<LocationService> {
    private final LocationModule module;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LocationModule_ProvideLocationServiceFactory(LocationModule module) {
        // Only enforced when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public LocationService provideLocationService() {
        return Preconditions.checkNotNull(module.provideLocationService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationService> create(LocationModule module) {
        return new LocationModule_ProvideLocationServiceFactory(module);
    }

    /**
     * No instance is cached here; each get() asks the module again.
     */
    @Override
    public LocationService get() {
        return provideLocationService();
    }
}
