/*
 * Supplies HuoDongHeadViewHolder instances. Each call resolves a Context and a HuoDongPresenter
 * from their providers and passes both to HuoDongModule.provideHeadViewHolder, which builds a new
 * holder from them. The module's method asks for the @ForActivity Context, so contextProvider
 * stands for that binding, which in this module is the stored Activity.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.content.Context;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HuoDongHeadViewHolderFactory implements Factory<HuoDongHeadViewHolder> {
  private final HuoDongModule module;
  private final Provider<Context> contextProvider;
  private final Provider<HuoDongPresenter> presenterProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongHeadViewHolderFactory(
      HuoDongModule module,
      Provider<Context> contextProvider,
      Provider<HuoDongPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HuoDongHeadViewHolder get() {
    // The Context is resolved before the presenter, in argument order. If the module returns a
    // null holder, this throws with the given message.
    return Preconditions.checkNotNull(
        module.provideHeadViewHolder(contextProvider.get(), presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuoDongHeadViewHolder> create(
      HuoDongModule module,
      Provider<Context> contextProvider,
      Provider<HuoDongPresenter> presenterProvider) {
    return new HuoDongHeadViewHolderFactory(module, contextProvider, presenterProvider);
  }
}
