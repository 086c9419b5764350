/*
 * Factory that supplies the PingCe adapter by calling the module's provideRefreshAdapter on every
 * get().
 */
package com.elvevik.fenvolin.ui.details.pingce;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PingCeDetailsModule_ProvideAdapterFactory implements Factory<ItemListAdapter> {
  private final PingCeDetailsModule module;

  public PingCeDetailsModule_ProvideAdapterFactory(PingCeDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemListAdapter get() {  

    // A null from the module is turned into a NullPointerException carrying this message rather
    // than being returned.
    return Preconditions.checkNotNull(
        module.provideRefreshAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemListAdapter> create(PingCeDetailsModule module) {
    return new PingCeDetailsModule_ProvideAdapterFactory(module);
  }
}
