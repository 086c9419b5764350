/*
 * Supplies CityDialog instances to Dagger. Each get() takes a HuodongComponent from its provider
 * and hands it to HuoDongModule.provideCityDialog, which builds a new dialog and injects it
 * through that component. Whether one dialog is reused per fragment depends on how callers wrap
 * this factory.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityDialogFactory implements Factory<CityDialog> {
  private final HuoDongModule module;
  private final Provider<HuodongComponent> componentProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public CityDialogFactory(HuoDongModule module, Provider<HuodongComponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public CityDialog get() {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // passing the null to the consumer.
    return Preconditions.checkNotNull(
        module.provideCityDialog(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityDialog> create(HuoDongModule module, Provider<HuodongComponent> componentProvider) {
    return new CityDialogFactory(module, componentProvider);
  }
}
