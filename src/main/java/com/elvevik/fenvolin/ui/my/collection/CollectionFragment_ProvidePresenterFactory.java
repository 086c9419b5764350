/*
 * Factory for CollectionPresenter. Each get resolves the subcomponent from its provider, passes it
 * to the module's providePresenter and rejects a null result with a NullPointerException.
 */
package com.elvevik.fenvolin.ui.my.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectionFragment_ProvidePresenterFactory implements Factory<CollectionPresenter> {
  private final CollectionFragment module;
  private final Provider<MyCollectionsActivitySubcomponent> componentProvider;

  public CollectionFragment_ProvidePresenterFactory(CollectionFragment module, Provider<MyCollectionsActivitySubcomponent> componentProvider) {  
    // The assert checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, in get.
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @SuppressWarnings("unchecked")
  @Override public CollectionPresenter get() { 
    // Nothing is cached here, so every call yields a new presenter and looks up the subcomponent
    // again.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionPresenter> create(CollectionFragment module, Provider<MyCollectionsActivitySubcomponent> componentProvider) {  
    return new CollectionFragment_ProvidePresenterFactory(module, componentProvider);
  }
}
