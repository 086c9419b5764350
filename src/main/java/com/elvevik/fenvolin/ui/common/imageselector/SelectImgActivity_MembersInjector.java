/*
 * Fills the fields of a SelectImgActivity from ten providers held since construction.
 * injectMembers first passes the three base-activity providers to
 * IDLBaseActivity_MembersInjector's static inject methods, which receive the Provider objects
 * themselves. It then resolves the seven picker providers with get() and assigns each result to
 * its field. Whether two activities end up sharing an adapter, dialog or presenter depends only on
 * how each provider is bound.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.AlbumAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's services first, then the picker's own members, in create() order.
 */
public final class SelectImgActivity_MembersInjector implements MembersInjector<SelectImgActivity> {
  /**
   * Handed on unresolved to IDLBaseActivity_MembersInjector.injectRouteManager; this class never
   * calls get() on it.
   */
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  /**
   * Resolved once per injectMembers call and written to instance.adapter.
   */
  private final Provider<SelectImgAdapter> adapterProvider;
  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;
  private final Provider<SelectImgPresenter> presenterProvider;
  private final Provider<RecyclerView> albumListProvider;
  private final Provider<AlbumAdapter> albumAdapterProvider;
  private final Provider<BottomSheetDialog> albumDialogProvider;
  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  /**
   * The providers are stored without checks. A null one among the seven picker providers only
   * fails later, as a NullPointerException when injectMembers calls its get().
   */
  public SelectImgActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider, Provider<SelectImgAdapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SelectImgPresenter> presenterProvider,
      Provider<RecyclerView> albumListProvider, Provider<AlbumAdapter> albumAdapterProvider,
      Provider<BottomSheetDialog> albumDialogProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.routeManagerProvider = routeManagerProvider;
    this.utManagerProvider = utManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.presenterProvider = presenterProvider;
    this.albumListProvider = albumListProvider;
    this.albumAdapterProvider = albumAdapterProvider;
    this.albumDialogProvider = albumDialogProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it only forwards the ten
   * providers.
   */
  public static MembersInjector<SelectImgActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider, Provider<SelectImgAdapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SelectImgPresenter> presenterProvider,
      Provider<RecyclerView> albumListProvider, Provider<AlbumAdapter> albumAdapterProvider,
      Provider<BottomSheetDialog> albumDialogProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new SelectImgActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, adapterProvider,
        layoutManagerProvider, presenterProvider, albumListProvider, albumAdapterProvider, albumDialogProvider, itemDecorationProvider);
  }

  @Override
  public void injectMembers(SelectImgActivity instance) {
    // A null target is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields come first, ahead of any of the picker's own providers being resolved.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // Each get() runs at injection time, in field order from adapter to itemDecoration. A provider
    // that throws leaves the later fields unset.
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.imgPresenter = presenterProvider.get();
    instance.albumList = albumListProvider.get();
    instance.albumAdapter = albumAdapterProvider.get();
    instance.albumDialog = albumDialogProvider.get();
    instance.itemDecoration = itemDecorationProvider.get();
  }
}
