/*
 * Dagger MembersInjector for PostsDetailsActivity. It holds one Provider per injected field and
 * calls each get() only when injectMembers runs, so a scoped binding hands back its shared
 * instance and an unscoped one builds a new object per injection. The three base-activity fields
 * go through IDLBaseActivity_MembersInjector, and the page's own fields are assigned directly.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base-activity fields, then the presenter, adapter and layout manager.
 */
public final class PostsDetailsActivity_MembersInjector implements MembersInjector<PostsDetailsActivity> {
  /**
   * Providers are stored instead of instances, so nothing is built until injectMembers runs.
   */
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<PostsDetailsPresenter> presenterProvider;
  private final Provider<ItemListAdapter> adapterProvider;
  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public PostsDetailsActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider, Provider<PostsDetailsPresenter> presenterProvider,
      Provider<ItemListAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.routeManagerProvider = routeManagerProvider;
    this.utManagerProvider = utManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory taking the same providers in the same order as the constructor.
   */
  public static MembersInjector<PostsDetailsActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider, Provider<PostsDetailsPresenter> presenterProvider,
      Provider<ItemListAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    return new PostsDetailsActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider,
        adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(PostsDetailsActivity instance) {
    // A null activity fails fast with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass's injector receives the providers themselves, not the values.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // These fields are assigned directly, so in PostsDetailsActivity they must be visible to this
    // package and not private.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
