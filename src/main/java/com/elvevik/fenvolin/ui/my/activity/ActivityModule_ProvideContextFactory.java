/*
 * Dagger factory that gets the ForActivity Context from ActivityModule each time it is asked and
 * refuses a null result.
 */
package com.elvevik.fenvolin.ui.my.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;
  
  public ActivityModule_ProvideContextFactory(ActivityModule module) {  
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    return provideContext();
  }

  public Context provideContext() {  
    // A null from the module makes this throw NullPointerException with the given message instead
    // of passing null on.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {  
    return new ActivityModule_ProvideContextFactory(module);
  }
}
