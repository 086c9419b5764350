/*
 * Exposes the module's Context binding to Dagger, and that value is the Activity the HuoDongModule
 * was constructed with.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.content.Context;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final HuoDongModule module;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public ContextFactory(HuoDongModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // The module constructor accepts a null Activity, so a null Context is caught here at first
    // use rather than when the module is built.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(HuoDongModule module) {
    return new ContextFactory(module);
  }
}
