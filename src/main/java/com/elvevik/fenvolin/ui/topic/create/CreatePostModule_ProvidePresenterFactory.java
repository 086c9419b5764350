/*
 * Factory for the presenter binding: each get asks the component provider for the subcomponent and
 * passes it to providePresenter, so every call yields a new, injected presenter.
 */
package com.elvevik.fenvolin.ui.topic.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatePostModule_ProvidePresenterFactory implements Factory<CreatePostPresenter> {
  private final CreatePostModule module;
  /**
   * The component is reached through a provider and asked for only inside get.
   */
  private final Provider<CreatePostComponent> componentProvider;

  public CreatePostModule_ProvidePresenterFactory(CreatePostModule module, Provider<CreatePostComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public CreatePostPresenter get() {
    // A null presenter is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreatePostPresenter> create(CreatePostModule module, Provider<CreatePostComponent> componentProvider) {
    return new CreatePostModule_ProvidePresenterFactory(module, componentProvider);
  }
}
