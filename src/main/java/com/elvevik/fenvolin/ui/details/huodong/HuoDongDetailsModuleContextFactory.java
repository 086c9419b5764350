/*
 * Dagger factory that returns the module's context, which is the Activity the module was built
 * with. It holds no instance, so each get asks the module again, and checkNotNull turns a null
 * result into a NullPointerException.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.content.Context;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HuoDongDetailsModuleContextFactory implements Factory<Context> {
  private final HuoDongDetailsModule module;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsModuleContextFactory(HuoDongDetailsModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override
  public Context get() {  
    return Preconditions.checkNotNull(
        module.provideContext(), 
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<Context> create(HuoDongDetailsModule module) {   
    return new HuoDongDetailsModuleContextFactory(module);  
  }
}
