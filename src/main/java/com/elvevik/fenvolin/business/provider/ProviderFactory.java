/*
 * Supplies ProviderContract by calling ProviderModule.provideProvider() on each get() and failing
 * with the shown message if it returns null. create() is a static shortcut for the constructor.
 */
package com.elvevik.fenvolin.business.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory<ProviderContract> {
  private final ProviderModule module;

  public ProviderFactory(ProviderModule module) {
    // The assert only runs when JVM assertions are enabled; otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public ProviderContract get() {  
    return Preconditions.checkNotNull(
        module.provideProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProviderContract> create(ProviderModule module) {  
    return new ProviderFactory(module);
  }
}
