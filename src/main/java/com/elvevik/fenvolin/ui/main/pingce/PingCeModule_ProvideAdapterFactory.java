/*
 * Produces the evaluation adapter from the module on each get, and rejects a null result.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PingCeModule_ProvideAdapterFactory implements Factory<PingCeAdapter> {
  private final PingCeModule module;

  public PingCeModule_ProvideAdapterFactory(PingCeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PingCeAdapter get() {  
    // A null from the module throws here with this message instead of reaching the fragment.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PingCeAdapter> create(PingCeModule module) {  
    return new PingCeModule_ProvideAdapterFactory(module);
  }
}
