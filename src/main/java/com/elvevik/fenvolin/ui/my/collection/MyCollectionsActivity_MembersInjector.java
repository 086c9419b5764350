/*
 * Fills the injected fields of MyCollectionsActivity from six Dagger providers. Three
 * base-activity fields are set through IDLBaseActivity_MembersInjector, and the presenter, adapter
 * and swipe wrapper are set directly. Providers are stored at construction, and get() is called
 * again on each injectMembers call, so the scope of each binding decides whether the same instance
 * comes back. The direct assignments require those fields to be non-private and in this package.
 */
package com.elvevik.fenvolin.ui.my.collection;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionsActivity_MembersInjector implements MembersInjector<MyCollectionsActivity> {
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<CollectionPresenter> presenterProvider;
  private final Provider<CollectionAdapter> adapterProvider;
  private final Provider<CollectionItemSwipeWrapper> wrapperProvider;

  public MyCollectionsActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<CollectionPresenter> presenterProvider, Provider<CollectionAdapter> adapterProvider, Provider<CollectionItemSwipeWrapper> wrapperProvider) {  
    // Assert statements run only when assertions are enabled. Otherwise, a null provider fails
    // later with a NullPointerException in injectMembers.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  /**
   * Static factory that returns the same result as calling the constructor with these providers.
   */
  public static MembersInjector<MyCollectionsActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<CollectionPresenter> presenterProvider, Provider<CollectionAdapter> adapterProvider, Provider<CollectionItemSwipeWrapper> wrapperProvider) {  
      return new MyCollectionsActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider, adapterProvider, wrapperProvider);
  }


  @Override
  public void injectMembers(MyCollectionsActivity instance) {  
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared on the base activity are set first, then this activity's own fields.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.swipeWrapper = wrapperProvider.get();
  }
}
