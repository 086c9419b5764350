/*
 * Wraps TicketDetailModule.providePresenter as a Factory. Each get fetches the subcomponent from
 * its provider, has the module build and inject a presenter, and rejects a null result.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailModule_ProvidePresenterFactory implements Factory<TicketDetailPresenter> {
  private final TicketDetailModule module;

  private final Provider<TicketDetailSubcomponent> componentProvider;

  public TicketDetailModule_ProvidePresenterFactory(TicketDetailModule module,
      Provider<TicketDetailSubcomponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public TicketDetailPresenter get() {
    // Nothing is cached, so every get returns a new presenter built by the module.
    return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketDetailPresenter> create(TicketDetailModule module,
      Provider<TicketDetailSubcomponent> componentProvider) {
      return new TicketDetailModule_ProvidePresenterFactory(module, componentProvider);
  }
}
