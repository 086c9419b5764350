/*
 * Sets a BasePresenter's context field from a Provider, either through the MembersInjector entry
 * point, which casts any object to BasePresenter, or through the static helper. This must run
 * before the presenter's onCreate reads context.
 */
package com.elvevik.fenvolin.ui.common.mvp;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasePresenterMembersInjector<V extends MvpView> implements MembersInjector {
  private Provider<Context> contextProvider;

  public BasePresenterMembersInjector() {
  }

  public BasePresenterMembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectInstance((BasePresenter) instance);
  }

  public void injectInstance(BasePresenter<V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Asks the provider on every call, replacing any context set earlier.
      instance.context = contextProvider.get();
  }

  public static <V extends MvpView> void injectContextProvider(BasePresenter<V> instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
