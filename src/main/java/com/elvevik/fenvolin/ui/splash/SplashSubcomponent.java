/*
 * Declares the per-activity Dagger subcomponent whose inject method fills a SplashActivity's
 * injected fields and returns that activity.
 */
package com.elvevik.fenvolin.ui.splash;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface SplashSubcomponent {
  boolean begun = begin();
  static boolean begin() {
  if (Boolean.FALSE) {
    System.out.println(Predicate.class);
  }
  return true;
  }

  SplashActivity inject(SplashActivity activity);
}
