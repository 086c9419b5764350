/*
 * Injects a TicketDetailPresenter by passing its Context provider to BasePresenterMembersInjector,
 * the only member this injector sets.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketDetailPresenter_MembersInjector implements MembersInjector<TicketDetailPresenter> {
  public TicketDetailPresenter_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(TicketDetailPresenter instance) {
    // A null presenter fails with NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }

  public static MembersInjector<TicketDetailPresenter> create(Provider<Context> contextProvider) {
      return new TicketDetailPresenter_MembersInjector(contextProvider);
  }

  private final Provider<Context> contextProvider;
}
