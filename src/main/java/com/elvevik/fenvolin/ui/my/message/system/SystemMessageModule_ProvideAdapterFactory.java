/*
 * Dagger factory that calls SystemMessageModule.provideAdapter on every get and throws
 * NullPointerException if the result is null; this class caches nothing itself.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemMessageModule_ProvideAdapterFactory implements Factory<ItemListAdapter> {
  private final SystemMessageModule module;

  public SystemMessageModule_ProvideAdapterFactory(SystemMessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemListAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemListAdapter> create(SystemMessageModule module) {
    return new SystemMessageModule_ProvideAdapterFactory(module);
  }
}
