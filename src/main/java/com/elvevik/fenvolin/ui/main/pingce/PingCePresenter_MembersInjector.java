/*
 * Fills a PingCePresenter's context provider through the shared base-presenter injector. The
 * injector is built once through create and applied to each presenter through injectMembers.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PingCePresenter_MembersInjector implements MembersInjector<PingCePresenter> {
  private final Provider<Context> contextProvider;

  public PingCePresenter_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PingCePresenter> create(Provider<Context> contextProvider) {
    return new PingCePresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PingCePresenter instance) {
    // Rejects a null presenter up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, so the context is resolved whenever the base presenter asks for
    // it.
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
