/*
 * Sets the three injected fields of IDLBaseActivity from the providers. create stores the
 * providers in a new injector, and injectMembers casts and delegates to injectFields, which calls
 * get() on each provider for every instance it injects. The static inject methods each set one
 * field from a provider passed in by the caller.
 */
package com.elvevik.fenvolin.ui.common.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Raw MembersInjector, so injectMembers accepts any Object; passing anything other than an
 * IDLBaseActivity throws ClassCastException at the cast.
 */
public final class IDLBaseActivity_MembersInjector implements MembersInjector {
    private final Provider<com.elvevik.fenvolin.business.route.RouterService> routeManagerProvider;
    private final Provider<com.elvevik.fenvolin.business.stats.StatsManager> utManagerProvider;
    private final Provider<com.elvevik.fenvolin.business.config.ConfigManager> configManagerProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFields((IDLBaseActivity) instance);
    }


    public IDLBaseActivity_MembersInjector(Provider<com.elvevik.fenvolin.business.route.RouterService> routeManagerProvider, Provider<com.elvevik.fenvolin.business.stats.StatsManager> utManagerProvider, Provider<com.elvevik.fenvolin.business.config.ConfigManager> configManagerProvider) {
        // These asserts run only when assertions are enabled in the JVM; otherwise a null provider
        // is stored and fails later at get().
        assert routeManagerProvider != null;
        this.routeManagerProvider = routeManagerProvider;
        assert utManagerProvider != null;
        this.utManagerProvider = utManagerProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
    }

    public static MembersInjector<IDLBaseActivity> create(Provider<com.elvevik.fenvolin.business.route.RouterService> routeManagerProvider, Provider<com.elvevik.fenvolin.business.stats.StatsManager> utManagerProvider, Provider<com.elvevik.fenvolin.business.config.ConfigManager> configManagerProvider) {
        return new IDLBaseActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider);
    }

    public void injectFields(IDLBaseActivity instance) {
        // The null check runs before any provider is queried, so a null instance leaves every
        // provider untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in route, stats, config order. Whether activities share one instance
        // depends on what each provider's get() returns.
        instance.routeManager = routeManagerProvider.get();
        instance.utManager = utManagerProvider.get();
        instance.configManager = configManagerProvider.get();
    }

    /**
     * Unlike injectFields, these per-field setters have no null check, so a null instance throws
     * at the field access.
     */
    public static void injectRouteManager(IDLBaseActivity instance, Provider<com.elvevik.fenvolin.business.route.RouterService> routeManagerProvider) {
        instance.routeManager = routeManagerProvider.get();
    }

    public static void injectUtManager(IDLBaseActivity instance, Provider<com.elvevik.fenvolin.business.stats.StatsManager> utManagerProvider) {
        instance.utManager = utManagerProvider.get();
    }

    public static void injectConfigManager(IDLBaseActivity instance, Provider<com.elvevik.fenvolin.business.config.ConfigManager> configManagerProvider) {
        instance.configManager = configManagerProvider.get();
    }

}
