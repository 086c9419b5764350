/*
 * Factory for CollectionItemSwipeWrapper. On each get it pulls the adapter from adapterProvider
 * and hands it to the module's provideSwipeWrapper. It throws a NullPointerException if that
 * method returns null.
 */
package com.elvevik.fenvolin.ui.my.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectionFragment_ProvideSwipeWrapperFactory implements Factory<CollectionItemSwipeWrapper> {
  private final CollectionFragment module;
  private final Provider<CollectionAdapter> adapterProvider;

  public CollectionFragment_ProvideSwipeWrapperFactory(CollectionFragment module, Provider<CollectionAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @SuppressWarnings("unchecked")
  @Override public CollectionItemSwipeWrapper get() { 
    // Each call builds a new wrapper, but the adapter inside comes from adapterProvider. The
    // scoping of that provider therefore decides whether wrappers share one adapter.
    return Preconditions.checkNotNull(
        module.provideSwipeWrapper(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionItemSwipeWrapper> create(CollectionFragment module, Provider<CollectionAdapter> adapterProvider) {  
    return new CollectionFragment_ProvideSwipeWrapperFactory(module, adapterProvider);
  }
}
