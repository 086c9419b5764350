/*
 * Adapts provideAlbumAdapter to Dagger's Factory interface, keeping the module given to the
 * constructor or to create.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import com.elvevik.fenvolin.ui.common.imageselector.adapter.AlbumAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks ImageSelectorActivity.provideAlbumAdapter again; the component decides about caching.
 */
public final class ImageSelectorActivity_ProvideAlbumAdapterFactory implements Factory<AlbumAdapter> {
  private final ImageSelectorActivity module;

  public ImageSelectorActivity_ProvideAlbumAdapterFactory(ImageSelectorActivity module) {
    // This check runs only when assertions are on; with them off, a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AlbumAdapter get() {
    // Preconditions turns a null AlbumAdapter into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAlbumAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlbumAdapter> create(ImageSelectorActivity module) {
    return new ImageSelectorActivity_ProvideAlbumAdapterFactory(module);
  }
}
