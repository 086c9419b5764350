package com.elvevik.fenvolin.business.phoenix;

import dagger.internal.Preconditions;

public final class PhoenixModuleFactory implements dagger.internal.b {
  private final PhoenixModule module;

  public PhoenixModuleFactory(PhoenixModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each call asks the module again. Any reuse of the instance must happen outside this class.
   */
  public PhoenixInitializer get() {
    // Fails with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideInitializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.b<PhoenixInitializer> create(PhoenixModule module) {
    return new PhoenixModuleFactory(module);
  }
}
