/*
 * Injects a HuoDongPresenter's base-presenter members. It stores a Context provider and, on each
 * injectMembers call, passes that provider, not a resolved Context, to
 * BasePresenterMembersInjector.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongPresenterMembersInjector implements MembersInjector<HuoDongPresenter> {
  private final Provider<Context> contextProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongPresenterMembersInjector(
      Provider<Context> contextProvider) {  
    // The assert rejects a null provider only when assertions are enabled. Otherwise the null is
    // stored and handed on at injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HuoDongPresenter> create(
      Provider<Context> contextProvider) {  
      return new HuoDongPresenterMembersInjector(
          contextProvider);
  }

  @Override
  public void injectMembers(HuoDongPresenter instance) {
    // A null presenter throws before the Context provider is handed over, so nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
