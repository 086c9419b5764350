/*
 * Dagger members injector for MyActivitiesActivity. It first fills the base-class fields (route
 * manager, stats manager, config manager) through the base injector's static helpers, then sets
 * presenter from its provider. Each call to injectMembers takes a fresh value from each provider.
 */
package com.elvevik.fenvolin.ui.my.activity;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivitiesActivity_MembersInjector implements MembersInjector<MyActivitiesActivity> {
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<MyActivitiesPresenter> presenterProvider;
  
  public MyActivitiesActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<MyActivitiesPresenter> presenterProvider) {  
    // Each of these null checks runs only when Java assertions are enabled.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyActivitiesActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<MyActivitiesPresenter> presenterProvider) {  
    return new MyActivitiesActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyActivitiesActivity instance) {  
    // Injecting into null throws NullPointerException at once, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, through the base injector's helpers, and only then
    // the field this class declares itself.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // presenter is package-visible, which lets this injector assign it directly; the presenter
    // provider builds a new one on each get.
    instance.presenter = presenterProvider.get();
  }
}
