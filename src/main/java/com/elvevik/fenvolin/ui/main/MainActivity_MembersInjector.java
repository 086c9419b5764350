/*
 * Dagger members injector for MainActivity. create builds it with one Provider per injected field,
 * and MainActivity.injectComponent runs it through the main component. Each injectMembers call
 * asks every provider for a value, so whether the adapter and presenter are shared with other
 * objects depends on how those providers are scoped.
 */
package com.elvevik.fenvolin.ui.main;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity's fields. The three base-activity managers go through
 * IDLBaseActivity_MembersInjector, then pagerAdapter and mainPresenter are set directly.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<TitledFragmentPagerAdapter> pageAdapterProvider;
  private final Provider<MainPresenter> presenterProvider;

  static {
    // 永不执行，仅保留对 Predicate 的引用
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * fails later with a NullPointerException inside injectMembers.
   */
  public MainActivity_MembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<TitledFragmentPagerAdapter> pageAdapterProvider,
      Provider<MainPresenter> presenterProvider) {  assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert pageAdapterProvider != null;
    this.pageAdapterProvider = pageAdapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only calls the constructor with the same five providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<TitledFragmentPagerAdapter> pageAdapterProvider,
      Provider<MainPresenter> presenterProvider) {  
      return new MainActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, pageAdapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects a null activity before any provider is asked for a value, so no field is partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // Base-class fields are set first, then the activity's own fields. mainPresenter is the value
    // getMvpPresenter returns.
    instance.pagerAdapter = pageAdapterProvider.get();
    instance.mainPresenter = presenterProvider.get();
  }
}
