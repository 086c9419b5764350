package com.elvevik.fenvolin.business.vap;

import com.android.internal.util.Predicate;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class VapModuleFactory implements Factory<VapService> {
  private final VapModule module;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * The assert is checked only when assertions are enabled; otherwise a null module fails later,
   * in get().
   */
  public VapModuleFactory(VapModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null from provideVapService is turned into a NullPointerException with this message.
   */
  @Override public VapService get() {
    return Preconditions.checkNotNull(module.provideVapService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VapService> create(VapModule module) {  
    return new VapModuleFactory(module);  
  } 
}
