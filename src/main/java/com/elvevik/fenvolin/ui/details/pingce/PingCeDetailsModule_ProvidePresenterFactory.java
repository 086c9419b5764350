/*
 * Supplies the PingCe presenter by resolving the component and passing it to the module's
 * providePresenter.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PingCeDetailsModule_ProvidePresenterFactory
    implements Factory<DetailsPresenter<PingCeDetailsView>> {
  private final PingCeDetailsModule module;

  /**
   * The component is taken through a Provider and resolved inside get(), once per call.
   */
  private final Provider<PingCeDetailsComponent> componentProvider;

  public PingCeDetailsModule_ProvidePresenterFactory(
      PingCeDetailsModule module, Provider<PingCeDetailsComponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public DetailsPresenter<PingCeDetailsView> get() {  

    // Each get() builds a fresh presenter via the module. A null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<DetailsPresenter<PingCeDetailsView>> create(
      PingCeDetailsModule module, Provider<PingCeDetailsComponent> componentProvider) {
    return new PingCeDetailsModule_ProvidePresenterFactory(module, componentProvider);
  }
}
