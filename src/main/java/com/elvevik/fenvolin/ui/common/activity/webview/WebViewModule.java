/*
 * Supplies WebViewPresenter: each providePresenter call builds a new presenter and injects its
 * members through the component before returning it.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import com.android.internal.util.Predicate;

import dagger.Module;
import dagger.Provides;

@Module
public class WebViewModule {
  
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }
  
  @Provides
  public WebViewPresenter providePresenter(WebViewComponent component){
    WebViewPresenter presenter = new WebViewPresenter();
    component.injectPresenter(presenter);
    return presenter;
  }
}
