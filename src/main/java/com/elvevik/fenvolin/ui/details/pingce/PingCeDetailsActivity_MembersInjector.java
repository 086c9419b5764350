/*
 * Injects a PingCeDetailsActivity in two steps. It first sets the three fields declared on the
 * base activity through IDLBaseActivity_MembersInjector, then sets the presenter, adapter and
 * layout manager directly. Each field is paired with its own Provider, all six are supplied to the
 * constructor or to create, and injectMembers reads them in that fixed order.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PingCeDetailsActivity_MembersInjector implements MembersInjector<PingCeDetailsActivity> {
  private final Provider<RouterService> routeManagerProvider;

  private final Provider<StatsManager> utManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Supplies the value for the activity's presenter field. The provider names differ from the
   * field names they fill (presenter, adapter, layoutManager).
   */
  private final Provider<DetailsPresenter<PingCeDetailsView>> innerPresenterProvider;

  private final Provider<ItemListAdapter> loadMoreAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public PingCeDetailsActivity_MembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<DetailsPresenter<PingCeDetailsView>> innerPresenterProvider,
      Provider<ItemListAdapter> loadMoreAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    // These checks run only with assertions enabled; a normal run skips them entirely.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert innerPresenterProvider != null;
    this.innerPresenterProvider = innerPresenterProvider;
    assert loadMoreAdapterProvider != null;
    this.loadMoreAdapterProvider = loadMoreAdapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the six providers in the same order.
   */
  public static MembersInjector<PingCeDetailsActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<DetailsPresenter<PingCeDetailsView>> innerPresenterProvider,
      Provider<ItemListAdapter> loadMoreAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    return new PingCeDetailsActivity_MembersInjector(
        routeManagerProvider,
        utManagerProvider,
        configManagerProvider,
        innerPresenterProvider,
        loadMoreAdapterProvider,
        layoutManagerProvider);
  }

  @Override
  public void injectMembers(PingCeDetailsActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, then the subclass fields below.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // Each get() call here decides the instance. Whether repeated injections share one depends on
    // the provider's scoping, not on this class.
    instance.presenter = innerPresenterProvider.get();
    instance.adapter = loadMoreAdapterProvider.get();
    // The adapter and layout manager are also what the activity's create* overrides return, so
    // they must be injected before those overrides are called.
    instance.layoutManager = layoutManagerProvider.get();
  }
}
