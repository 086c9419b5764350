/*
 * Dagger factory that returns the RecyclerView.LayoutManager built by
 * DetailsModule.provideLayoutManager on each get(), throwing through Preconditions.checkNotNull if
 * the module returns null.
 */
package com.elvevik.fenvolin.ui.details.base;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.support.v7.widget.RecyclerView;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final DetailsModule module;

  public LayoutManagerFactory(DetailsModule module) {
    // The assert runs only when JVM assertions are on.
    assert module != null;
    this.module = module;
  }

  public RecyclerView.LayoutManager get() {
    return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(DetailsModule module) {
    return new LayoutManagerFactory(module);
  }
}
