/*
 * Dagger module that binds VapService to VapServiceImpl; the @Singleton scope makes a component
 * build one instance and reuse it.
 */
package com.elvevik.fenvolin.business.vap;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.vap.impl.VapServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 *
 * Class: VapModule
 */
@Module
public class VapModule {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides
    @Singleton
    public VapService provideVapService(){
        return new VapServiceImpl();
    }

}
