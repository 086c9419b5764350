/*
 * Dagger members injector for the idea details activity. It keeps six providers. The first three
 * feed the shared base-activity injector for the route, stats and config managers. The last three
 * are read with get and assigned directly to the activity's presenter, adapter and layout manager
 * fields. A null activity is rejected with NullPointerException before any field is set.
 */
package com.elvevik.fenvolin.ui.details.idea;

import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdeaDetailsActivityInjector implements MembersInjector<IdeaDetailsActivity> {
  private final Provider<RouterService> routeManagerProvider;

  private final Provider<StatsManager> utManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<DetailsPresenter<IdeaDetailsView>> innerPresenterProvider;

  private final Provider<ItemListAdapter> loadMoreAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public IdeaDetailsActivityInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<DetailsPresenter<IdeaDetailsView>> innerPresenterProvider,
      Provider<ItemListAdapter> loadMoreAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // given.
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

  public static MembersInjector<IdeaDetailsActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<DetailsPresenter<IdeaDetailsView>> innerPresenterProvider,
      Provider<ItemListAdapter> loadMoreAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {  
      // The providers are passed in the same order the constructor declares them.
      return new IdeaDetailsActivityInjector(routeManagerProvider, utManagerProvider, configManagerProvider, innerPresenterProvider, loadMoreAdapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(IdeaDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity members are injected first, then this class's own fields.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // These fields are package-private in the activity, which lets this same-package injector
    // assign them directly. Each provider's get result is assigned once per injection.
    instance.innerPresenter = innerPresenterProvider.get();
    instance.loadMoreAdapter = loadMoreAdapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
