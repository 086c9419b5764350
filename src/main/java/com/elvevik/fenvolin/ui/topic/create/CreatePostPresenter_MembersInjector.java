/*
 * Injects a CreatePostPresenter by passing its Context provider on to the base presenter's
 * injector; it adds no fields of its own.
 */
package com.elvevik.fenvolin.ui.topic.create;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the context provider is injected, through the base presenter's injector.
 */
public final class CreatePostPresenter_MembersInjector implements MembersInjector<CreatePostPresenter> {
  /**
   * The held provider is passed on, not a Context taken from it.
   */
  private final Provider<Context> contextProvider;

  public CreatePostPresenter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CreatePostPresenter> create(Provider<Context> contextProvider) {
    return new CreatePostPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CreatePostPresenter instance) {
    // A null instance fails fast, before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
