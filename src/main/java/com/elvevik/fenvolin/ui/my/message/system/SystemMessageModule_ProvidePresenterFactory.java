/*
 * Dagger factory that builds a presenter by taking the component from componentProvider and
 * passing it to providePresenter, which injects the new presenter through that component. The
 * component is resolved only inside get, so it is not fetched until a presenter is needed.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMessageModule_ProvidePresenterFactory implements
    Factory<SystemMessagePresenter<SystemMessageView>> {
  private final SystemMessageModule module;
  private final Provider<SystemMessageComponent> componentProvider;

  public SystemMessageModule_ProvidePresenterFactory(
      SystemMessageModule module, Provider<SystemMessageComponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public SystemMessagePresenter<SystemMessageView> get() {
    // A null result from the module becomes a NullPointerException here instead of a null
    // presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemMessagePresenter<SystemMessageView>> create(
      SystemMessageModule module, Provider<SystemMessageComponent> componentProvider) {
    return new SystemMessageModule_ProvidePresenterFactory(module, componentProvider);
  }
}
