/*
 * Holds static setters that fill the five package-private service fields of an IDLBaseFragment,
 * each from its own Provider. Being in the same package is what lets them write those fields. Each
 * call asks its provider once, so whether fragments share an instance depends on how that provider
 * is scoped.
 */
package com.elvevik.fenvolin.ui.common.fragment;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;

import javax.inject.Provider;

/**
 * Injects IDLBaseFragment's services; each fragment injector calls these first.
 */
public final class FragmentInjector {

    /**
     * No instances are made; the class only groups static methods.
     */
    private FragmentInjector() {
    }

    public static void injectRouteManager(IDLBaseFragment instance, Provider<RouterService> routeManagerProvider) {
        instance.routeManager = routeManagerProvider.get();
    }

    public static void injectUtManager(IDLBaseFragment instance, Provider<StatsManager> utManagerProvider) {
        instance.utManager = utManagerProvider.get();
    }

    public static void injectConfigManager(IDLBaseFragment instance, Provider<ConfigManager> configManagerProvider) {
        instance.configManager = configManagerProvider.get();
    }

    public static void injectLbsManager(IDLBaseFragment instance, Provider<LocationService> lbsManagerProvider) {
        instance.lbsManager = lbsManagerProvider.get();
    }

    public static void injectVapManager(IDLBaseFragment instance, Provider<VapService> vapManagerProvider) {
        instance.vapManager = vapManagerProvider.get();
    }
}
