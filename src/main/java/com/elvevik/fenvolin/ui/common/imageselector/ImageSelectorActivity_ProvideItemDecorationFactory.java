/*
 * Adapts provideItemDecoration to Dagger's Factory interface; since that binding is unscoped, each
 * injection gets the result of a fresh call.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideItemDecoration again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideItemDecorationFactory(ImageSelectorActivity module) {
    // With assertions off, a null module passes here and fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // A null decoration is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideItemDecoration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.ItemDecoration> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideItemDecorationFactory(module);
  }
}
