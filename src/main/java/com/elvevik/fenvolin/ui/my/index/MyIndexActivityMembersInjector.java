/*
 * Fills the injectable fields of a MyIndexActivity from four providers held since construction.
 * injectMembers first hands the router, stats and config providers to the shared base-activity
 * injector, then sets the activity's own presenter and dataStore fields. Each provider is asserted
 * non-null when the injector is built, and create is a static shorthand for the constructor.
 */
package com.elvevik.fenvolin.ui.my.index;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyIndexActivityMembersInjector implements MembersInjector<MyIndexActivity> {
  private final Provider<RouterService> routeManagerProvider;

  private final Provider<StatsManager> utManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<MyIndexPresenter> presenterProvider;

  public MyIndexActivityMembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<MyIndexPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; with them off, a null provider is stored
    // and fails later, at its first get().
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyIndexActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<MyIndexPresenter> presenterProvider) {
    return new MyIndexActivityMembersInjector(
        routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyIndexActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass's own, and the base injector receives each
    // provider itself rather than a resolved value.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // Each injectMembers call invokes get() on the presenter provider once.
    instance.presenter = presenterProvider.get();
    instance.dataStore = routeManagerProvider.get();
  }
}
