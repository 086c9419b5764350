/*
 * Dagger factory for the detail presenter. get resolves the subcomponent from its provider and
 * passes it to providePresenter, which creates the presenter and injects it through that
 * subcomponent. The factory caches nothing itself, so each get calls the module again. A null
 * result fails with a NullPointerException.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HuoDongDetailsModulePresenterFactory implements Factory<ActivityDetailsPresenter> {
  private final HuoDongDetailsModule module;
  private final Provider<HuoDongDetailsSubcomponent> componentProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsModulePresenterFactory(
      HuoDongDetailsModule module, 
      Provider<HuoDongDetailsSubcomponent> componentProvider) {  
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;  
  }

  @Override
  public ActivityDetailsPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ActivityDetailsPresenter> create(
      HuoDongDetailsModule module, Provider<HuoDongDetailsSubcomponent> componentProvider) {   
    return new HuoDongDetailsModulePresenterFactory(module, componentProvider);  
  }
}
