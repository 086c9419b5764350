/*
 * Dagger module that binds LocationService to LocationServiceImpl; the provides method constructs
 * a new implementation and is marked singleton.
 */
package com.elvevik.fenvolin.business.location;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.location.impl.LocationServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LocationModule {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides @Singleton
    public LocationService provideLocationService() {
        return new LocationServiceImpl();
    }
}
