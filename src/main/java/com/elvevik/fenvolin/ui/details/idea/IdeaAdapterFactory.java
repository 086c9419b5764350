/*
 * Dagger factory that asks the idea details module for the content adapter on each get call. It
 * fails with NullPointerException if the module returns null. create wraps a module in a new
 * factory.
 */
package com.elvevik.fenvolin.ui.details.idea;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdeaAdapterFactory implements Factory<ItemListAdapter> {
  private final IdeaDetailsModule module;

  public IdeaAdapterFactory(IdeaDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemListAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemListAdapter> create(IdeaDetailsModule module) {
    return new IdeaAdapterFactory(module);
  }
}
