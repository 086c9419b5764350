/*
 * Dagger factory for MyActivitiesPresenter. Each get fetches the component from its provider and
 * calls ActivityModule.providePresenter with it, and that method builds a new presenter and
 * injects it. No instance is cached, so every get returns a new presenter.
 */
package com.elvevik.fenvolin.ui.my.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePresenterFactory implements Factory<MyActivitiesPresenter> {
  private final ActivityModule module;
  private final Provider<ActivityComponent> componentProvider;
  
  public ActivityModule_ProvidePresenterFactory(ActivityModule module, Provider<ActivityComponent> componentProvider) {  
    assert module != null;
    this.module = module;
    // Like the module check above, this runs only when Java assertions are enabled.
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public MyActivitiesPresenter get() {  
    return providePresenter();
  }

  public MyActivitiesPresenter providePresenter() {  
    // The component is fetched again on each call, then passed to the module, which builds and
    // injects a new presenter; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyActivitiesPresenter> create(ActivityModule module, Provider<ActivityComponent> componentProvider) {  
    return new ActivityModule_ProvidePresenterFactory(module, componentProvider);
  }
}
