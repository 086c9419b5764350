/*
 * Injects a presenter by passing its Context provider, unresolved, to
 * BasePresenterMembersInjector.injectContextProvider after rejecting a null target.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives the presenter its activity context.
 */
public final class SelectImgPresenter_MembersInjector implements MembersInjector<SelectImgPresenter> {
  private final Provider<Context> contextProvider;

  public SelectImgPresenter_MembersInjector(Provider<Context> contextProvider) {
    // The assert only checks anything when the runtime has assertions enabled. Otherwise a null
    // provider is stored as is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SelectImgPresenter> create(Provider<Context> contextProvider) {
    return new SelectImgPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SelectImgPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
