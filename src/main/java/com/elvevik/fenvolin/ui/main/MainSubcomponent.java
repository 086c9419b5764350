/*
 * Declares the activity-scoped component, built from MainModule, that injects a MainActivity or a
 * MainPresenter; each inject method returns the instance it was given.
 */
package com.elvevik.fenvolin.ui.main;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {MainModule.class})
public interface MainSubcomponent {
  // Interface fields are implicitly static, so begin$ is computed once, when the interface is
  // initialized.
  boolean begin$ = begin$();

  static boolean begin$() {
    // 永不执行，仅保留对 Predicate 的引用
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
    return true;
  }

  MainActivity injectMainActivity(MainActivity mainActivity);

  MainPresenter injectPresenter(MainPresenter presenter);
}
