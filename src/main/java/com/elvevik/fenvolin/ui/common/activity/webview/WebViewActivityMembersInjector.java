/*
 * Fills a WebViewActivity's injected fields from four providers. The three base-activity fields
 * are set through IDLBaseActivity_MembersInjector, then webViewPresenter is assigned directly.
 * Each injectMembers call asks every provider again, so whether instances are shared depends on
 * the providers' scopes.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivityMembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<RouterService> routeManagerProvider;
  private final Provider<StatsManager> utManagerProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<WebViewPresenter> presenterProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public WebViewActivityMembersInjector(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<WebViewPresenter> presenterProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in injectMembers.
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;  
    assert utManagerProvider != null;
    this.utManagerProvider = utManagerProvider;  
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that simply calls the constructor with the same four providers.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<RouterService> routeManagerProvider,
      Provider<StatsManager> utManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<WebViewPresenter> presenterProvider) {  
      return new WebViewActivityMembersInjector(
          routeManagerProvider, utManagerProvider, configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the activity's own field.
    IDLBaseActivity_MembersInjector.injectRouteManager(instance, routeManagerProvider);
    IDLBaseActivity_MembersInjector.injectUtManager(instance, utManagerProvider);
    IDLBaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider);
    // The field is package-private, so the injector can assign it without a setter.
    instance.webViewPresenter = presenterProvider.get();
  }
}
