/*
 * Dagger members injector for TopicDetailsActivity. It holds one provider per injected member, and
 * injectMembers pulls a value from each one and writes it into the activity. The three inherited
 * fields are set through IDLBaseActivity_MembersInjector's static helpers, which are handed the
 * provider itself. The activity's own three fields are assigned directly from get(). The create
 * factory and the constructor are interchangeable, and neither checks its arguments for null.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base-activity fields, then the presenter, adapter and layout manager.
 */
public final class TopicDetailsActivity_MembersInjector implements MembersInjector<TopicDetailsActivity> {
  /**
   * Providers are stored rather than resolved, so every injectMembers call asks them again; the
   * bindings' scopes decide whether that returns the same object.
   */
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<DetailsPresenter<TopicDetailsView>> presenterProvider;
  private final Provider<TopicDetailsAdapter> adapterProvider;
  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public TopicDetailsActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider, Provider<DetailsPresenter<TopicDetailsView>> presenterProvider,
      Provider<TopicDetailsAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.routeManagerProvider = routeManagerProvider;
    this.utManagerProvider = utManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<TopicDetailsActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider, Provider<DetailsPresenter<TopicDetailsView>> presenterProvider,
      Provider<TopicDetailsAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    return new TopicDetailsActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider,
        adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(TopicDetailsActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled by the base activity's own injector helpers, which take the
    // provider rather than a value.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // These fields are not private in TopicDetailsActivity, which lets this class, in the same
    // package, assign them directly.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
