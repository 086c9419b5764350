package com.elvevik.fenvolin.ui.details.base;

import android.support.v7.widget.RecyclerView;

/**
 * Every get calls provideLayoutManager, so each request gets a new layout manager instance.
 */
public final class LayoutManagerFactory implements dagger.internal.b {
  private final DetailsModule module;

  @Override
  public Object b() {
    return get();
  }

  public LayoutManagerFactory(DetailsModule module) {
    assert module != null;
    this.module = module;
  }

  public RecyclerView.g get() {
    return dagger.internal.d.a(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.b<RecyclerView.g> create(DetailsModule module) {
    return new LayoutManagerFactory(module);
  }
}
