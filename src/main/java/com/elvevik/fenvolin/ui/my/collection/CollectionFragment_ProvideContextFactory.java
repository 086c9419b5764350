/*
 * Factory that supplies the @ForActivity Context by calling provideContext on the
 * CollectionFragment module it holds. get throws a NullPointerException with a message when that
 * method returns null, and create is a static shortcut for the constructor.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionFragment_ProvideContextFactory implements Factory<Context> {
  private final CollectionFragment module;

  public CollectionFragment_ProvideContextFactory(CollectionFragment module) {  
    assert module != null;
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override public Context get() { 
    return Preconditions.checkNotNull(
        module.provideContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(CollectionFragment module) {  
    return new CollectionFragment_ProvideContextFactory(module);
  }
}
