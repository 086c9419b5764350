/*
 * Dagger factory that returns the module's activity as a Context on each get, throwing
 * NullPointerException with the quoted message if the module was built with a null activity.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemMessageModule_ProvideContextFactory implements Factory<Context> {
  private final SystemMessageModule module;

  public SystemMessageModule_ProvideContextFactory(SystemMessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SystemMessageModule module) {
    return new SystemMessageModule_ProvideContextFactory(module);
  }
}
