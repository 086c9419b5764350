/*
 * Supplies CityPresenter instances by delegating to HuoDongModule.provideCityPresenter, which
 * needs no dependencies, so the module is the only state this factory holds.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityPresenterFactory implements Factory<CityPresenter> {
  private final HuoDongModule module;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public CityPresenterFactory(HuoDongModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CityPresenter get() {
    // Each call asks the module again, and the module creates a new CityPresenter every time. A
    // null result throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityPresenter> create(HuoDongModule module) {
    return new CityPresenterFactory(module);
  }
}
