/*
 * Supplies HuoDongPresenter instances. Each call resolves a HuodongComponent and passes it to
 * HuoDongModule.providePresenter, which creates a new presenter and injects it through that
 * component. Sharing one presenter between the fragment, adapter and header holder depends on how
 * this factory is wrapped.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HuoDongPresenterFactory implements Factory<HuoDongPresenter> {
  private final HuoDongModule module;
  private final Provider<HuodongComponent> componentProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongPresenterFactory(HuoDongModule module, Provider<HuodongComponent> componentProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public HuoDongPresenter get() {
    // The component is resolved first, and a null presenter from the module throws with this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuoDongPresenter> create(HuoDongModule module, Provider<HuodongComponent> componentProvider) {
    return new HuoDongPresenterFactory(module, componentProvider);
  }
}
