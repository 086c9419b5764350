/*
 * Fills a HuoDongDetailsActivity with its dependencies. The three base-activity services are
 * injected through IDLBaseActivity_MembersInjector. The presenter, list adapter and layout manager
 * are then read from their providers and written straight into the activity's fields. The
 * constructor and create only store the six providers, and nothing is resolved until
 * injectActivity runs. Each injection call therefore asks every provider again, and those
 * providers' own scoping decides whether instances are shared.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.support.v7.widget.RecyclerView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HuoDongDetailsActivityMembersInjector implements MembersInjector<HuoDongDetailsActivity> {
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<ActivityDetailsPresenter> presenterProvider;
  private final Provider<ItemListAdapter> loadMoreAdapterProvider;
  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsActivityMembersInjector(
      Provider<RouterService> routeManagerProvider, 
      Provider<StatsManager> utManagerProvider, 
      Provider<ConfigManager> configManagerProvider, 
      Provider<ActivityDetailsPresenter> presenterProvider, 
      Provider<ItemListAdapter> loadMoreAdapterProvider, 
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {  
    // These asserts take effect only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored here and fails later, when injectActivity calls get on it.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert loadMoreAdapterProvider != null;
    this.loadMoreAdapterProvider = loadMoreAdapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;  
  }

  /**
   * Does the same as calling the constructor, and takes the providers in the same order.
   */
  public static MembersInjector<HuoDongDetailsActivity> create(
      Provider<RouterService> routeManagerProvider, 
      Provider<StatsManager> utManagerProvider, 
      Provider<ConfigManager> configManagerProvider, 
      Provider<ActivityDetailsPresenter> presenterProvider, 
      Provider<ItemListAdapter> loadMoreAdapterProvider, 
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) { 
    return new HuoDongDetailsActivityMembersInjector(
    routeManagerProvider, 
    utManagerProvider, 
    configManagerProvider, 
    presenterProvider, 
    loadMoreAdapterProvider, 
    layoutManagerProvider);  
  }

  @Override
  public void injectMembers(HuoDongDetailsActivity instance) {  
    // All the work, including the null check, lives in injectActivity, so both entry points behave
    // the same.
    injectActivity(instance);  
  }

  public void injectActivity(HuoDongDetailsActivity instance) {
    // The null check is explicit rather than an assert, so it holds even when assertions are
    // disabled. It runs before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity helpers receive the providers themselves rather than resolved values.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // These fields must be at least package-visible on the activity, because they are assigned
    // directly here.
    instance.presenter = presenterProvider.get();
    instance.adapter = loadMoreAdapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
