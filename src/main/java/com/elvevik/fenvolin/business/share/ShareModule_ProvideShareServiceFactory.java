/*
 * Dagger factory for the ShareService binding. get() calls provideShareService on every call and
 * throws NullPointerException with the given message if it returns null; create wraps a module.
 */
package com.elvevik.fenvolin.business.share;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ShareModule_ProvideShareServiceFactory implements Factory<ShareService> {
  private final ShareModule module;

  public ShareModule_ProvideShareServiceFactory(ShareModule module) {
    assert module != null;
    this.module = module;
  }

  public ShareService get() {
    return Preconditions.checkNotNull(module.provideShareService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareService> create(ShareModule module) {
    return new ShareModule_ProvideShareServiceFactory(module);
  }
}
