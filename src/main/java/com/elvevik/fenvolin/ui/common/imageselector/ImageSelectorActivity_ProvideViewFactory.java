/*
 * Adapts provideView, which makes the album bottom sheet for the module's activity, to Dagger's
 * Factory interface; create does the same as the constructor.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.support.design.widget.BottomSheetDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideView again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideViewFactory implements Factory<BottomSheetDialog> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideViewFactory(ImageSelectorActivity module) {
    // This check holds only when assertions are enabled; otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BottomSheetDialog get() {
    // A null dialog is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BottomSheetDialog> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideViewFactory(module);
  }
}
