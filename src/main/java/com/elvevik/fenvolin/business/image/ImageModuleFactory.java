package com.elvevik.fenvolin.business.image;

import dagger.internal.Preconditions;

public final class ImageModuleFactory implements dagger.internal.b {
  private final ImageModule module;

  public ImageModuleFactory(ImageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each call asks the module again. Any reuse of the instance must happen outside this class.
   */
  public ImageService get() {
    // Fails with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideImageService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.b<ImageService> create(ImageModule module) {
    return new ImageModuleFactory(module);
  }
}
