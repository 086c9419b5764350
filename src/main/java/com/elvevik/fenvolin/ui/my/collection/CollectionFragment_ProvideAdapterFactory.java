/*
 * Factory that supplies the collection adapter by calling provideAdapter on the CollectionFragment
 * module it holds. get throws a NullPointerException with a message if that method returns null,
 * and create is a static shortcut for the constructor.
 */
package com.elvevik.fenvolin.ui.my.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionFragment_ProvideAdapterFactory implements Factory<CollectionAdapter> {
  private final CollectionFragment module;

  public CollectionFragment_ProvideAdapterFactory(CollectionFragment module) {  
    assert module != null;
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override public CollectionAdapter get() { 
    return Preconditions.checkNotNull(
        module.provideAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionAdapter> create(CollectionFragment module) {  
    return new CollectionFragment_ProvideAdapterFactory(module);
  }
}
