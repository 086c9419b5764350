/*
 * Fills an IndexFragment's dependency fields from Dagger providers. The static create factory
 * builds an injector from seven providers. injectMembers hands each fragment to injectFragment.
 * That method rejects null, then passes five providers unresolved to FragmentInjector helpers. It
 * finally resolves the presenter and adapter providers itself and stores the results in the
 * fragment's fields.
 */
package com.elvevik.fenvolin.ui.main.index;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.common.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IndexFragmentMembersInjector implements MembersInjector<IndexFragment> {
    /**
     * Providers are held unresolved; nothing is obtained from them until a fragment is injected.
     */
    private final Provider<RouterService> routeManagerProvider;
    private final Provider<StatsManager> utManagerProvider;
    private final Provider<ConfigManager> configManagerProvider;
    private final Provider<LocationService> lbsManagerProvider;
    private final Provider<VapService> vapManagerProvider;
    private final Provider<IndexPresenter> presenterProvider;
    private final Provider<IndexAdapter> indexAdapterProvider;

    public IndexFragmentMembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<LocationService> lbsManagerProvider, Provider<VapService> vapManagerProvider, Provider<IndexPresenter> presenterProvider, Provider<IndexAdapter> indexAdapterProvider) {
        // These asserts only run when the JVM enables assertions; otherwise a null provider is
        // stored and fails later, during injection.
        assert routeManagerProvider != null;
        this.routeManagerProvider = routeManagerProvider;
        assert utManagerProvider != null;
        this.utManagerProvider = utManagerProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
        assert lbsManagerProvider != null;
        this.lbsManagerProvider = lbsManagerProvider;
        assert vapManagerProvider != null;
        this.vapManagerProvider = vapManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert indexAdapterProvider != null;
        this.indexAdapterProvider = indexAdapterProvider;
    }

    @Override
    public void injectMembers(IndexFragment instance) {
        // Delegates to the public injectFragment so both entry points share one injection path.
        injectFragment(instance);
    }

    /**
     * Static factory that returns the same thing as calling the constructor, typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<IndexFragment> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<LocationService> lbsManagerProvider, Provider<VapService> vapManagerProvider, Provider<IndexPresenter> presenterProvider, Provider<IndexAdapter> indexAdapterProvider) {
        return new IndexFragmentMembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, lbsManagerProvider, vapManagerProvider, presenterProvider, indexAdapterProvider);
    }

    public void injectFragment(IndexFragment instance) {
        // Checked before any provider is touched, so a null fragment fails with this message
        // instead of inside a helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These five calls receive the provider objects rather than resolved values; resolution is
        // left to the FragmentInjector helpers.
        FragmentInjector.injectRouteManager(instance, routeManagerProvider);
        FragmentInjector.injectUtManager(instance, utManagerProvider);
        FragmentInjector.injectConfigManager(instance, configManagerProvider);
        FragmentInjector.injectLbsManager(instance, lbsManagerProvider);
        FragmentInjector.injectVapManager(instance, vapManagerProvider);
        // Each injectFragment call invokes get once per provider, so injecting the same fragment
        // twice reassigns both fields.
        instance.indexPresenter = presenterProvider.get();
        instance.adapter = indexAdapterProvider.get();
    }
}
