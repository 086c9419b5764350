/*
 * Dagger factory that builds the idea details presenter. On each get call it resolves the
 * subcomponent from its provider and passes it to the module's providePresenter. A null result
 * fails with NullPointerException. create wraps a module and a component provider in a new
 * factory.
 */
package com.elvevik.fenvolin.ui.details.idea;

import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdeaPresenterFactory implements Factory<DetailsPresenter<IdeaDetailsView>> {
  private final IdeaDetailsModule module;
  private final Provider<IdeaDetailsSubcomponent> componentProvider;

  public IdeaPresenterFactory(
      IdeaDetailsModule module, Provider<IdeaDetailsSubcomponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public DetailsPresenter<IdeaDetailsView> get() {
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailsPresenter<IdeaDetailsView>> create(
      IdeaDetailsModule module, Provider<IdeaDetailsSubcomponent> componentProvider) {
    return new IdeaPresenterFactory(module, componentProvider);
  }
}
