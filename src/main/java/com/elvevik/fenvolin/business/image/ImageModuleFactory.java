/*
 * Dagger factory that returns the ImageService built by ImageModule and rejects a null result.
 */
package com.elvevik.fenvolin.business.image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageModuleFactory implements Factory<ImageService> {
  private final ImageModule module;

  public ImageModuleFactory(ImageModule module) {
    assert module != null;
    this.module = module;
  }

  public ImageService get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideImageService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageService> create(ImageModule module) {
    return new ImageModuleFactory(module);
  }
}
