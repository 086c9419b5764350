/*
 * Lets Dagger obtain the @ForActivity Context from MyMessagesModule. get calls provideContext each
 * time and rejects a null result with a NullPointerException.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.content.Context;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyMessagesModule_ProvideContextFactory implements Factory {
  private final MyMessagesModule module;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MyMessagesModule_ProvideContextFactory(MyMessagesModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later, inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(MyMessagesModule module) {
    return new MyMessagesModule_ProvideContextFactory(module);
  }
}
