/*
 * Fills a HuoDongFragment's dependencies after the fragment has been created. The constructor
 * takes ten providers. The first five feed fields common to fragments and are written through
 * FragmentInjector helpers. The last five feed the fragment's presenter, city dialog, adapter,
 * header holder and layout manager fields, which are assigned directly. Nothing is resolved until
 * injectMembers runs, and each call resolves the last five providers again.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.support.v7.widget.LinearLayoutManager;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.common.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongFragmentMembersInjector implements MembersInjector<HuoDongFragment> {
  /**
   * These five service providers are passed to FragmentInjector as Provider objects rather than as
   * resolved values.
   */
  private final Provider<RouterService> routeManager;
  private final Provider<StatsManager> utManager;
  private final Provider<ConfigManager> configManager;
  private final Provider<LocationService> lbsManager;
  private final Provider<VapService> vapManager;
  /**
   * The remaining five are resolved with get() inside injectMembers, and their results are stored
   * on the fragment.
   */
  private final Provider<HuoDongPresenter> presenterProvider;
  private final Provider<CityDialog> cityDialogProvider;
  private final Provider<HuoDongAdapter> hdAdapterProvider;
  private final Provider<HuoDongHeadViewHolder> headViewHolderProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongFragmentMembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LocationService> lbsManagerProvider,
      Provider<VapService> vapManagerProvider,
      Provider<HuoDongPresenter> presenterProvider,
      Provider<CityDialog> cityDialogProvider,
      Provider<HuoDongAdapter> hdAdapterProvider,
      Provider<HuoDongHeadViewHolder> headViewHolderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {  
    // Each assert rejects a null provider only when assertions are enabled. Otherwise the null is
    // stored and fails later, when injectMembers uses it.
    assert routeManagerProvider != null;
    this.routeManager = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManager = utManagerProvider;
    assert configManagerProvider != null;
    this.configManager = configManagerProvider;
    assert lbsManagerProvider != null;
    this.lbsManager = lbsManagerProvider;
    assert vapManagerProvider != null;
    this.vapManager = vapManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cityDialogProvider != null;
    this.cityDialogProvider = cityDialogProvider;
    assert hdAdapterProvider != null;
    this.hdAdapterProvider = hdAdapterProvider;
    assert headViewHolderProvider != null;
    this.headViewHolderProvider = headViewHolderProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static counterpart of the constructor. It takes the same ten providers in the same order and
   * returns them behind the MembersInjector interface.
   */
  public static MembersInjector<HuoDongFragment> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LocationService> lbsManagerProvider,
      Provider<VapService> vapManagerProvider,
      Provider<HuoDongPresenter> presenterProvider,
      Provider<CityDialog> cityDialogProvider,
      Provider<HuoDongAdapter> hdAdapterProvider,
      Provider<HuoDongHeadViewHolder> headViewHolderProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {  
      return new HuoDongFragmentMembersInjector(
          routeManagerProvider, 
          utManagerProvider, 
          configManagerProvider, 
          lbsManagerProvider, 
          vapManagerProvider, 
          presenterProvider, 
          cityDialogProvider, 
          hdAdapterProvider, 
          headViewHolderProvider, 
          layoutManagerProvider);
  }

  @Override
  public void injectMembers(HuoDongFragment instance) {
    // A null fragment throws before any provider is passed on or resolved, so nothing is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared service fields are written first, through FragmentInjector, which receives the
    // Provider objects themselves.
    FragmentInjector.injectRouteManager(instance, routeManager);
    FragmentInjector.injectUtManager(instance, utManager);
    FragmentInjector.injectConfigManager(instance, configManager);
    FragmentInjector.injectLbsManager(instance, lbsManager);
    FragmentInjector.injectVapManager(instance, vapManager);
    // The fragment-specific fields are set one by one from get(). If any get() throws, the fields
    // assigned earlier in this method stay set and the later ones stay unset. The adapter and
    // header holder also obtain a presenter from their own providers, so they share this instance
    // only if those providers return the same scoped presenter.
    instance.presenter = presenterProvider.get();
    instance.cityDialog = cityDialogProvider.get();
    instance.adapter = hdAdapterProvider.get();
    instance.headViewHolder = headViewHolderProvider.get();
    // The layout manager is resolved last, and through LinearLayoutManagerFactory each resolution
    // yields a new ZoomableHeadLinearLayoutManager.
    instance.layoutManager = layoutManagerProvider.get();
  }
}
