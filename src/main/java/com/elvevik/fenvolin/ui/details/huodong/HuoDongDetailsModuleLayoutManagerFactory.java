/*
 * Dagger factory for the list's layout manager. It keeps no instance: each get calls
 * provideLayoutManager, which creates a new ZoomableHeadLinearLayoutManager.
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the message
 * below.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.support.v7.widget.RecyclerView;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HuoDongDetailsModuleLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final HuoDongDetailsModule module;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsModuleLayoutManagerFactory(HuoDongDetailsModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override
  public RecyclerView.LayoutManager get() {  
    return Preconditions.checkNotNull(
        module.provideLayoutManager(), 
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<RecyclerView.LayoutManager> create(HuoDongDetailsModule module) {   
    return new HuoDongDetailsModuleLayoutManagerFactory(module);  
  }
}
