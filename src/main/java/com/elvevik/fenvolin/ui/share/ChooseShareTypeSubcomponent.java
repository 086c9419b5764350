/*
 * Declares the per-activity Dagger subcomponent whose inject method fills a
 * ChooseShareTypeActivity's injected fields and returns that activity.
 */
package com.elvevik.fenvolin.ui.share;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface ChooseShareTypeSubcomponent {
  boolean begun = begin();
  static boolean begin() {
  if (Boolean.FALSE) {
    System.out.println(Predicate.class);
  }
  return true;
  }

  ChooseShareTypeActivity inject(ChooseShareTypeActivity activity);
}
