/*
 * Dagger subcomponent using WebViewModule; its two methods fill the injected members of a
 * presenter or an activity and return that same instance.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import com.android.internal.util.Predicate;

import dagger.Subcomponent;

@Subcomponent(modules = WebViewModule.class)
public interface WebViewComponent {

  boolean begin$ = begin$();

  WebViewPresenter injectPresenter(WebViewPresenter presenter);

  WebViewActivity injectActivity(WebViewActivity activity);
  
  static boolean begin$() {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }

    return true;
  }
}
