/*
 * Fills a PersonalInfoActivity's dependencies: the route, stats and config services declared in
 * its base activity are set through IDLBaseActivity_MembersInjector, and then presenter is
 * assigned from presenterProvider. The four providers are fixed at construction, and the asserts
 * only check them for null when the JVM runs with assertions enabled.
 */
package com.elvevik.fenvolin.ui.my.personalinfo;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivityMembersInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<RouterService> routeManagerProvider;

  private final Provider<StatsManager> utManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoActivityMembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PersonalInfoPresenter> presenterProvider) {
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry equivalent to the constructor, returning the instance typed as a MembersInjector.
   */
  public static MembersInjector<PersonalInfoActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoActivityMembersInjector(
        routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    // A null target fails before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // The presenter is fetched with get() on every injection, so each call takes whatever instance
    // the provider supplies at that moment.
    instance.presenter = presenterProvider.get();
  }
}
