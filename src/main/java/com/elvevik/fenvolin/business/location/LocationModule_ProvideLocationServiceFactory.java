package com.elvevik.fenvolin.business.location;

import com.android.internal.util.Predicate;

public final class LocationModule_ProvideLocationServiceFactory implements dagger.internal.b {
    private final LocationModule module;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The null check runs only when JVM assertions are enabled.
     */
    public LocationModule_ProvideLocationServiceFactory(LocationModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module every time, so each call yields a new LocationServiceImpl; this factory
     * caches nothing.
     */
    public LocationService provideLocationService() {
        return dagger.internal.d.a(module.provideLocationService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.b<LocationService> create(LocationModule module) {
        return new LocationModule_ProvideLocationServiceFactory(module);
    }

    @Override
    public Object b() {
        return provideLocationService();
    }
}
