/*
 * Adapts provideContext to Dagger's Factory interface, so the module's activity is what gets
 * injected wherever the ForActivity Context is requested.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideContext again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideContextFactory implements Factory<Context> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideContextFactory(ImageSelectorActivity module) {
    // The null check on the module holds only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Because provideContext returns the activity, this throws only when the module was built with
    // a null activity.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideContextFactory(module);
  }
}
