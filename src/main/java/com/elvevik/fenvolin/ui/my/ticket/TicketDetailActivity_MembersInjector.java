/*
 * Injects a TicketDetailActivity. The three shared managers are set through
 * IDLBaseActivity_MembersInjector, and presenter11 is filled from its provider. Each injection
 * calls presenterProvider.get() once, so the activity gets whatever instance that provider returns
 * at that moment.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketDetailActivity_MembersInjector implements MembersInjector<TicketDetailActivity> {
  private final Provider<TicketDetailPresenter> presenterProvider;

  public TicketDetailActivity_MembersInjector(Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider,
      Provider<TicketDetailPresenter> presenterProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, during injection.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TicketDetailActivity instance) {
    // A null target fails fast with NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // presenter11 has package visibility, which lets this class assign it directly.
    instance.presenter11 = presenterProvider.get();
  }

  public static MembersInjector<TicketDetailActivity> create(
      Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<TicketDetailPresenter> presenterProvider) {
      return new TicketDetailActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider);
  }

  /**
   * These provider fields are declared after the methods but are set in the constructor, just like
   * presenterProvider.
   */
  private final Provider<RouterService> routeManagerProvider;

  private final Provider<StatsManager> utManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;
}
