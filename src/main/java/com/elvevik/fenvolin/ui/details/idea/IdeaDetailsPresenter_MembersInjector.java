/*
 * Fills an IdeaDetailsPresenter's context provider after construction, handing the work to
 * BasePresenterMembersInjector.
 */
package com.elvevik.fenvolin.ui.details.idea;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdeaDetailsPresenter_MembersInjector implements MembersInjector<IdeaDetailsPresenter> {
  private final Provider<Context> contextProvider;

  public IdeaDetailsPresenter_MembersInjector(Provider<Context> contextProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IdeaDetailsPresenter> create(Provider<Context> contextProvider) {
    return new IdeaDetailsPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IdeaDetailsPresenter instance) {
    // A null target fails fast with a NullPointerException instead of reaching the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is passed on unresolved; this method never calls get().
    BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
  }
}
