/*
 * Wraps TicketDetailModule.provideContext as a Factory. Each get returns the module's activity,
 * and Preconditions.checkNotNull rejects a null result with a NullPointerException.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketDetailModule_ProvideContextFactory implements Factory<Context> {
  private final TicketDetailModule module;

  public TicketDetailModule_ProvideContextFactory(TicketDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(TicketDetailModule module) {
      return new TicketDetailModule_ProvideContextFactory(module);
  }
}
