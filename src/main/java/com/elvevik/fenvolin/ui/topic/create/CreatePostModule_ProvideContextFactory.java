/*
 * Factory for the ForActivity Context binding: every get calls provideContext on the held module,
 * returning the module's activity.
 */
package com.elvevik.fenvolin.ui.topic.create;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatePostModule_ProvideContextFactory implements Factory<Context> {
  private final CreatePostModule module;

  public CreatePostModule_ProvideContextFactory(CreatePostModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null activity given to the module surfaces here as NullPointerException with this message,
    // not later at the point of use.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(CreatePostModule module) {
    return new CreatePostModule_ProvideContextFactory(module);
  }
}
