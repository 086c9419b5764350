/*
 * Dagger members injector for MyActivitiesPresenter: after rejecting null, it passes the Context
 * provider to the base presenter injector helper, the only field it fills.
 */
package com.elvevik.fenvolin.ui.my.activity;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivitiesPresenter_MembersInjector implements MembersInjector<MyActivitiesPresenter> {
  private final Provider<Context> contextProvider;
  
  public MyActivitiesPresenter_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MyActivitiesPresenter> create(Provider<Context> contextProvider) {  
    return new MyActivitiesPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MyActivitiesPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, not a Context taken from it.
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
