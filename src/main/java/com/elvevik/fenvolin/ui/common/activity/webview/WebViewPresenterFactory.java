/*
 * Builds a WebViewPresenter on every get() by passing a component from componentProvider to
 * WebViewModule.providePresenter. Since that method constructs a presenter each time, each call
 * yields a new instance.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final WebViewModule module;
  private final Provider<WebViewComponent> componentProvider;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public WebViewPresenterFactory(
      WebViewModule module, Provider<WebViewComponent> componentProvider) {  
    assert module != null;
    this.module = module;  
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public WebViewPresenter get() {  
    // A null result from providePresenter is rejected with a NullPointerException carrying this
    // message instead of being returned.
    return Preconditions.checkNotNull(
        module.providePresenter(componentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewPresenter> create(
      WebViewModule module, Provider<WebViewComponent> componentProvider) {  
    return new WebViewPresenterFactory(module, componentProvider);
  }
}
