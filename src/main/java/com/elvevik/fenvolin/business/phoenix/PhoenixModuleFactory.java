/*
 * Dagger factory that returns the PhoenixInitializer built by PhoenixModule and rejects a null
 * result.
 */
package com.elvevik.fenvolin.business.phoenix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoenixModuleFactory implements Factory<PhoenixInitializer> {
  private final PhoenixModule module;

  public PhoenixModuleFactory(PhoenixModule module) {
    assert module != null;
    this.module = module;
  }

  public PhoenixInitializer get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideInitializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoenixInitializer> create(PhoenixModule module) {
    return new PhoenixModuleFactory(module);
  }
}
