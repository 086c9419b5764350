/*
 * Dagger module that supplies ImageServiceImpl as the ImageService, marked @Singleton for its
 * component.
 */
package com.elvevik.fenvolin.business.image;

import com.elvevik.fenvolin.business.image.impl.ImageServiceImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ImageModule {

  @Provides @Singleton
  public ImageService provideImageService() {
    return new ImageServiceImpl();
  }
}
