/*
 * Holds the module and an ImageSelectorComponent provider; each get() fetches the component first
 * and then passes it to providePresenter.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the presenter through the module, which injects it from the component.
 */
public final class ImageSelectorActivity_ProvidePresenterFactory implements Factory<SelectImgPresenter> {
  private final ImageSelectorActivity module;
  private final Provider<ImageSelectorComponent> componentProvider;

  public ImageSelectorActivity_ProvidePresenterFactory(ImageSelectorActivity module, Provider<ImageSelectorComponent> componentProvider) {
    // Both asserts run only with assertions enabled; otherwise a null module or a null provider
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public SelectImgPresenter get() {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectImgPresenter> create(ImageSelectorActivity module, Provider<ImageSelectorComponent> componentProvider) {
    return new ImageSelectorActivity_ProvidePresenterFactory(module, componentProvider);
  }
}
