/*
 * Lets Dagger obtain the adapter from MyMessagesModule. get calls provideAdapter on each request
 * and throws NullPointerException with the given message if the result is null. create wraps a
 * module in a new factory.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyMessagesModule_ProvideAdapterFactory implements Factory {
  private final MyMessagesModule module;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MyMessagesModule_ProvideAdapterFactory(MyMessagesModule module) {
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemListAdapter get() {
    // Each call builds a new adapter through the module; this factory keeps no instance.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemListAdapter> create(MyMessagesModule module) {
    return new MyMessagesModule_ProvideAdapterFactory(module);
  }
}
