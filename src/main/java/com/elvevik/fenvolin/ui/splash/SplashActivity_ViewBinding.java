/*
 * Looks up the splash image view in a view tree and stores it on the activity; unbind clears that
 * field and can run only once.
 */
package com.elvevik.fenvolin.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.jalnelix.android.lib.splash.SplashImageView;

public class SplashActivity_ViewBinding<T extends SplashActivity>
        implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view is not a SplashImageView.
    target.mSplashImageView = Utils.findRequiredViewAsType(source, R.id.lg_splash_img, "field 'mSplashImageView'", SplashImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSplashImageView = null;

    this.target = null;
  }
}
