/*
 * Dagger factory that builds the list adapter. It resolves the presenter provider and passes the
 * result to the module's provideAdapter. The factory caches nothing, so each get calls the module
 * again. A null from the module becomes a NullPointerException with the message below.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HuoDongDetailsModuleAdapterFactory implements Factory<ItemListAdapter> {
  private final HuoDongDetailsModule module;
  private final Provider<ActivityDetailsPresenter> presenterProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsModuleAdapterFactory(
      HuoDongDetailsModule module, 
      Provider<ActivityDetailsPresenter> presenterProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null slips through until
    // get is called.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public ItemListAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideAdapter(presenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ItemListAdapter> create(
      HuoDongDetailsModule module, Provider<ActivityDetailsPresenter> presenterProvider) {   
    return new HuoDongDetailsModuleAdapterFactory(module, presenterProvider);  
  }
}
