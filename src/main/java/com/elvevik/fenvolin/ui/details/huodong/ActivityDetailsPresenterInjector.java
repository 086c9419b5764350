/*
 * Dagger members injector for the activity details presenter. It holds a context provider and, on
 * injection, hands it to the shared base presenter injector. A null presenter is rejected with
 * NullPointerException before anything is set.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityDetailsPresenterInjector implements MembersInjector<ActivityDetailsPresenter> {
  private final Provider<Context> contextProvider;

  public ActivityDetailsPresenterInjector(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ActivityDetailsPresenter> create(Provider<Context> contextProvider) {  
      return new ActivityDetailsPresenterInjector(contextProvider);
  }

  @Override
  public void injectMembers(ActivityDetailsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
