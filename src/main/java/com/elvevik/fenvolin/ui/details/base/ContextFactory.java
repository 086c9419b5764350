/*
 * Dagger factory that yields a Context by calling DetailsModule.provideContext on each get(); a
 * null result makes Preconditions.checkNotNull throw instead of being handed on.
 */
package com.elvevik.fenvolin.ui.details.base;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ContextFactory implements Factory<Context> {
  private final DetailsModule module;

  public ContextFactory(DetailsModule module) {
    // The assert runs only when JVM assertions are on.
    assert module != null;
    this.module = module;
  }

  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(DetailsModule module) {
    return new ContextFactory(module);
  }
}
