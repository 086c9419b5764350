/*
 * Wraps the module's adapter binding as a Dagger Factory; create is a static shortcut to the
 * constructor.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideAdapter again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideAdapterFactory implements Factory<SelectImgAdapter> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideAdapterFactory(ImageSelectorActivity module) {
    // This assert runs only when Java assertions are enabled; otherwise a null module surfaces on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectImgAdapter get() {
    // A null from provideAdapter throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectImgAdapter> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideAdapterFactory(module);
  }
}
