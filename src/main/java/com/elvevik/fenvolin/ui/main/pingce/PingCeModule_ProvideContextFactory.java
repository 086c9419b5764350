/*
 * Produces the activity context from the module on each get, and rejects a null result.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PingCeModule_ProvideContextFactory implements Factory<Context> {
  private final PingCeModule module;

  public PingCeModule_ProvideContextFactory(PingCeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    // The module hands back the activity passed to its constructor, so only a null activity
    // reaches this check.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PingCeModule module) {  
    return new PingCeModule_ProvideContextFactory(module);
  }
}
