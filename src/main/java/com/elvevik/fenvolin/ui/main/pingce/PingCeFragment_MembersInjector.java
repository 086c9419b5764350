/*
 * Fills a PingCeFragment's dependencies from providers. Five shared services are set through the
 * common fragment injector, and the presenter and adapter are assigned straight to the fragment's
 * fields. The injector is built once through create and applied to each fragment through
 * injectMembers.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.common.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PingCeFragment_MembersInjector implements MembersInjector<PingCeFragment> {
  /**
   * Each provider is stored unresolved and asked for its value only at injection time, so any
   * scoping depends on how the provider was built.
   */
  private final Provider<RouterService> routeManagerProvider;

  private final Provider<StatsManager> utManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<LocationService> lbsManagerProvider;

  private final Provider<VapService> vapManagerProvider;

  private final Provider<PingCePresenter> presenterProvider;

  private final Provider<PingCeAdapter> adapterProvider;

  public PingCeFragment_MembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LocationService> lbsManagerProvider,
      Provider<VapService> vapManagerProvider,
      Provider<PingCePresenter> presenterProvider,
      Provider<PingCeAdapter> adapterProvider) {
    // These asserts only run when assertions are enabled on the runtime, so a null provider
    // otherwise surfaces later at injection time.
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
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PingCeFragment> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LocationService> lbsManagerProvider,
      Provider<VapService> vapManagerProvider,
      Provider<PingCePresenter> presenterProvider,
      Provider<PingCeAdapter> adapterProvider) {
    return new PingCeFragment_MembersInjector(
        routeManagerProvider,
        utManagerProvider,
        configManagerProvider,
        lbsManagerProvider,
        vapManagerProvider,
        presenterProvider,
        adapterProvider);
  }

  @Override
  public void injectMembers(PingCeFragment instance) {
    // Rejects a null fragment up front with an explicit message instead of failing inside a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class services go through the shared fragment injector, which takes the providers
    // themselves rather than resolved values.
    FragmentInjector.injectRouteManager(instance, routeManagerProvider);
    FragmentInjector.injectUtManager(instance, utManagerProvider);
    FragmentInjector.injectConfigManager(instance, configManagerProvider);
    FragmentInjector.injectLbsManager(instance, lbsManagerProvider);
    FragmentInjector.injectVapManager(instance, vapManagerProvider);
    // Presenter and adapter are resolved here and written into the fields; the module scopes both
    // per fragment subcomponent.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
