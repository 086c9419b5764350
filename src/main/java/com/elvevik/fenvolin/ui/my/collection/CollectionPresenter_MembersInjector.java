/*
 * Injects the Context provider into a CollectionPresenter by delegating to
 * BasePresenterMembersInjector.injectContextProvider. The provider is fixed when the injector is
 * constructed or created.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CollectionPresenter_MembersInjector implements MembersInjector<CollectionPresenter> {
  private final Provider<Context> contextProvider;

  public CollectionPresenter_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CollectionPresenter> create(Provider<Context> contextProvider) {  
    return new CollectionPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CollectionPresenter instance) {  
    // A null instance fails fast with a NullPointerException instead of reaching the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
