/*
 * Dagger factory for the RouterService binding. get() calls RouterModule.provideRouter on every
 * call and throws NullPointerException with the given message if it returns null; create wraps a
 * module.
 */
package com.elvevik.fenvolin.business.route;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RouterModule_ProvideRouterFactory implements Factory<RouterService> {
  private final RouterModule module;

  public RouterModule_ProvideRouterFactory(RouterModule module) {
    assert module != null;
    this.module = module;
  }

  public RouterService get() {
    return Preconditions.checkNotNull(module.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouterService> create(RouterModule module) {
    return new RouterModule_ProvideRouterFactory(module);
  }
}
