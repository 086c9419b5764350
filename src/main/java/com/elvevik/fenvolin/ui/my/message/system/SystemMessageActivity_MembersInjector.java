/*
 * Fills the injectable fields of a SystemMessageActivity from five providers it holds from
 * construction. The first three providers go to IDLBaseActivity_MembersInjector, so the base
 * activity's fields are set by that class's own injection methods. The last two are resolved with
 * get() and stored directly into the activity's presenter and adapter fields. The static create
 * method wraps the constructor.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageActivity_MembersInjector implements MembersInjector<SystemMessageActivity> {
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<SystemMessagePresenter<SystemMessageView>> presenterProvider;
  private final Provider<ItemListAdapter> refreshLoadMoreAdapterProvider;

  public SystemMessageActivity_MembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<SystemMessagePresenter<SystemMessageView>> presenterProvider,
      Provider<ItemListAdapter> refreshLoadMoreAdapterProvider) {
    // Java assertions run only when enabled, so in a normal run a null provider is not rejected
    // here.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert refreshLoadMoreAdapterProvider != null;
    this.refreshLoadMoreAdapterProvider = refreshLoadMoreAdapterProvider;
  }

  public static MembersInjector<SystemMessageActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<SystemMessagePresenter<SystemMessageView>> presenterProvider,
      Provider<ItemListAdapter> refreshLoadMoreAdapterProvider) {
    return new SystemMessageActivity_MembersInjector(
        routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider, refreshLoadMoreAdapterProvider);
  }

  @Override
  public void injectMembers(SystemMessageActivity instance) {
    // A null target fails with NullPointerException before any provider is touched, so no get()
    // runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the subclass's own fields; these three calls pass
    // the providers themselves rather than resolved values.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // Each injection calls get() again, so whether the activity shares its presenter and adapter
    // with others depends on how these providers are scoped; SystemMessageModule marks both
    // PerFragment.
    instance.presenter = presenterProvider.get();
    instance.adapter = refreshLoadMoreAdapterProvider.get();
  }
}
