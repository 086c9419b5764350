/*
 * Injects a TopicListActivity. The router, stats and config providers are handed on to the base
 * activity's injector, and the presenter is taken from its provider and assigned straight to the
 * activity's field. Instances come from create or the constructor, and each injectMembers call
 * goes to the providers again, so the activity is not touched until that call.
 */
package com.elvevik.fenvolin.ui.topiclist;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three fields of the base activity first, then the presenter.
 */
public final class TopicListActivity_MembersInjector implements MembersInjector<TopicListActivity> {
  /**
   * Providers are held rather than values, so no presenter is built until injectMembers runs.
   */
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<TopicListPresenter> presenterProvider;

  public TopicListActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<TopicListPresenter> presenterProvider) {
    this.routeManagerProvider = routeManagerProvider;
    this.utManagerProvider = utManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicListActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<TopicListPresenter> presenterProvider) {
    return new TopicListActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TopicListActivity instance) {
    // A null activity fails at once with NullPointerException, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // Each get runs TopicListModule.providePresenter, whose binding carries no scope, so every
    // injection builds and injects a new presenter; the field must be visible from this package
    // for the direct assignment.
    instance.presenter = presenterProvider.get();
  }
}
