/*
 * Adapts provideLayoutManager to Dagger's Factory interface; each call yields a new four-column
 * BounceGridLayoutManager bound to the module's activity.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideLayoutManager again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideLayoutManagerFactory(ImageSelectorActivity module) {
    // This check is enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // The call fails fast with a NullPointerException and this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideLayoutManagerFactory(module);
  }
}
