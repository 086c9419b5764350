/*
 * Fills a ChooseShareTypeActivity's injected fields from four providers kept since construction.
 * The three values the base activity needs are set through the base class's injector helpers, and
 * the ShareService is read straight into the activity's own field. Each injection asks every
 * provider for a value again.
 */
package com.elvevik.fenvolin.ui.share;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseShareTypeActivityInjector implements MembersInjector {
  private final Provider<RouterService> routeManagerProvider;
  
  private final Provider<StatsManager> utManagerProvider;
  
  private final Provider<ConfigManager> configManagerProvider;
  
  private final Provider<ShareService> shareManagerProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * The untyped entry point casts, so passing any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectActivity((ChooseShareTypeActivity) instance);
  }

  public ChooseShareTypeActivityInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<ShareService> shareManagerProvider) {
    // These asserts only check when assertions are enabled; otherwise a null provider shows up as
    // a failure when injecting.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
  }

  public static MembersInjector<ChooseShareTypeActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<ShareService> shareManagerProvider) {
    return new ChooseShareTypeActivityInjector(routeManagerProvider, utManagerProvider, configManagerProvider, shareManagerProvider);
  }

  public void injectActivity(ChooseShareTypeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the activity's own shareManager.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    instance.shareManager = shareManagerProvider.get();
  }
}
