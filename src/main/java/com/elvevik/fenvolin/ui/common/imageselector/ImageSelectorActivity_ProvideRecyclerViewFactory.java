/*
 * Adapts provideRecyclerView, the album list with its vertical LinearLayoutManager, to Dagger's
 * Factory interface; create does the same as the constructor.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideRecyclerView again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideRecyclerViewFactory implements Factory<RecyclerView> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideRecyclerViewFactory(ImageSelectorActivity module) {
    // This check is enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RecyclerView get() {
    // A null album list throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRecyclerView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideRecyclerViewFactory(module);
  }
}
