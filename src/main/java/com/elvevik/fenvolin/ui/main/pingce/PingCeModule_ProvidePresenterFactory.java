/*
 * Produces the evaluation presenter from the module, passing in the subcomponent that fills its
 * members, and rejects a null result.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PingCeModule_ProvidePresenterFactory implements Factory<PingCePresenter> {
  private final PingCeModule module;
  /**
   * Resolved on each get, so the subcomponent used for member injection is fetched when the
   * presenter is built.
   */
  private final Provider<PingCeSubcomponent> componentProvider;

  public PingCeModule_ProvidePresenterFactory(PingCeModule module, Provider<PingCeSubcomponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public PingCePresenter get() {  
    // The component is fetched and passed in before the module builds and injects the presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PingCePresenter> create(PingCeModule module, Provider<PingCeSubcomponent> componentProvider) {  
    return new PingCeModule_ProvidePresenterFactory(module, componentProvider);
  }
}
