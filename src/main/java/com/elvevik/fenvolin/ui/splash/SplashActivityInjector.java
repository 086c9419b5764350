/*
 * Sets a SplashActivity's routeManager from a provider kept since construction, asking the
 * provider for a value on each injection.
 */
package com.elvevik.fenvolin.ui.splash;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.route.RouterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector {
  private final Provider<RouterService> routeManagerProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts the untyped argument, so any other type throws ClassCastException.
    injectActivity((SplashActivity) instance);
  }

  public SplashActivityInjector(Provider<RouterService> routeManagerProvider) {
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<RouterService> routeManagerProvider) {
    return new SplashActivityInjector(routeManagerProvider);
  }

  public void injectActivity(SplashActivity instance) {
    // A null activity fails fast with a message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.routeManager = routeManagerProvider.get();
  }
}
