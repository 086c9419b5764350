/*
 * Dagger module that binds HttpDnsService to a new HttpDnsServiceImpl, which does nothing until
 * init is called with a Context and a ConfigManager.
 */
package com.elvevik.fenvolin.business.httpdns;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.httpdns.impl.HttpDnsServiceImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class HttpDnsModule {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides
    @Singleton
    public HttpDnsService provideHttpDnsService() {
        return new HttpDnsServiceImpl();
    }
}
