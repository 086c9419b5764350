/*
 * Fills a PingCeDetailsPresenter's context provider by delegating to BasePresenterMembersInjector.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PingCeDetailsPresenter_MembersInjector
    implements MembersInjector<PingCeDetailsPresenter> {
  private final Provider<Context> contextProvider;

  public PingCeDetailsPresenter_MembersInjector(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PingCeDetailsPresenter> create(
      Provider<Context> contextProvider) {
    return new PingCeDetailsPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PingCeDetailsPresenter instance) {
    // A null presenter fails with a NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is handed over as is; no get() happens in this class.
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
