/*
 * Builds HuoDongAdapter instances for Dagger. Each get() first resolves a HuoDongPresenter from
 * its provider, then passes it to HuoDongModule.provideAdapter, which wraps it in a new adapter.
 * The adapter shares the fragment's presenter only if the presenter provider is scoped.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HuoDongAdapterFactory implements Factory<HuoDongAdapter> {
  private final HuoDongModule module;
  private final Provider<HuoDongPresenter> presenterProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongAdapterFactory(HuoDongModule module, Provider<HuoDongPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HuoDongAdapter get() {
    // The presenter is resolved before the module call, so any failure while building the
    // presenter surfaces here rather than inside the adapter.
    return Preconditions.checkNotNull(
        module.provideAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuoDongAdapter> create(HuoDongModule module, Provider<HuoDongPresenter> presenterProvider) {
    return new HuoDongAdapterFactory(module, presenterProvider);
  }
}
