/*
 * Sets the context provider on a SystemMessagePresenter through the static helper of
 * BasePresenterMembersInjector and does nothing else to it. The type parameter only carries the
 * presenter's view type.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is used by Dagger to perform field injection.
 */
public final class SystemMessageMembersInjector<V extends RefreshLoadMoreView> implements MembersInjector<SystemMessagePresenter<V>> {
  private final Provider<Context> contextProvider;

  public SystemMessageMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static <V extends RefreshLoadMoreView> MembersInjector<SystemMessagePresenter<V>> create(Provider<Context> contextProvider) {
    return new SystemMessageMembersInjector<V>(contextProvider);
  }

  @Override
  public void injectMembers(SystemMessagePresenter<V> instance) {
    // A null presenter throws before the helper is called, so the provider is never handed to a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
