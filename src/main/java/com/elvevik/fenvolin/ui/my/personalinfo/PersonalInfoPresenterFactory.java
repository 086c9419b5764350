/*
 * Builds a PersonalInfoPresenter on each get() by passing the subcomponent from componentProvider
 * to module.providePresenter.
 */
package com.elvevik.fenvolin.ui.my.personalinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalInfoPresenterFactory implements Factory<PersonalInfoPresenter> {
  private final PersonalInfoModule module;
  private final Provider<PersonalInfoSubcomponent> componentProvider;

  /**
   * The asserts check the arguments only when assertions are enabled.
   */
  public PersonalInfoPresenterFactory(PersonalInfoModule module,
      Provider<PersonalInfoSubcomponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public PersonalInfoPresenter get() {  
    // A null from providePresenter is turned into a NullPointerException with this message instead
    // of being handed to the caller.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalInfoPresenter> create(PersonalInfoModule module,
      Provider<PersonalInfoSubcomponent> componentProvider) {
    return new PersonalInfoPresenterFactory(module, componentProvider);
  }
}
