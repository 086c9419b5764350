package com.elvevik.fenvolin.ui.details.base;

import android.content.Context;

/**
 * Every request calls DetailsModule.provideContext. The non-null check on module runs only when
 * assertions are enabled.
 */
public final class ContextFactory implements dagger.internal.b {
  private final DetailsModule module;

  @Override
  public Object b() {
    return get();
  }

  public ContextFactory(DetailsModule module) {
    assert module != null;
    this.module = module;
  }

  public Context get() {
    return dagger.internal.d.a(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.b<Context> create(DetailsModule module) {
    return new ContextFactory(module);
  }
}
