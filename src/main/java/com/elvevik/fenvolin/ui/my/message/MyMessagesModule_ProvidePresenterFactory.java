/*
 * Lets Dagger obtain the presenter from MyMessagesModule. get first takes a MyMessagesComponent
 * from the provider, passes it to providePresenter, and rejects a null result. Each get call
 * builds and injects a new presenter; this class keeps no instance.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyMessagesModule_ProvidePresenterFactory
    implements Factory {
  private final MyMessagesModule module;
  /**
   * Resolved on each get, so the component is fetched only when a presenter is requested.
   */
  private final Provider<MyMessagesComponent> componentProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MyMessagesModule_ProvidePresenterFactory(
      MyMessagesModule module, Provider<MyMessagesComponent> componentProvider) {
    // Both asserts run only with assertions enabled; without them, a null argument fails only at
    // the first get.
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public MessageListPresenter<MyMessagesView> get() {
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageListPresenter<MyMessagesView>> create(
      MyMessagesModule module, Provider<MyMessagesComponent> componentProvider) {
    return new MyMessagesModule_ProvidePresenterFactory(module, componentProvider);
  }
}
