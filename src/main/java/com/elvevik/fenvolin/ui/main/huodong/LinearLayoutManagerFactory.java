/*
 * Supplies the LinearLayoutManager binding by delegating to HuoDongModule.provideLayoutManager,
 * which returns a ZoomableHeadLinearLayoutManager built on the application instance.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.support.v7.widget.LinearLayoutManager;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final HuoDongModule module;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public LinearLayoutManagerFactory(HuoDongModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    // Each call produces a new layout manager from the module, and a null result throws with this
    // message.
    return Preconditions.checkNotNull(
        module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayoutManager> create(HuoDongModule module) {
    return new LinearLayoutManagerFactory(module);
  }
}
