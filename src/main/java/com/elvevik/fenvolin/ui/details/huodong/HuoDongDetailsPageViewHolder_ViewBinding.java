/*
 * Binds the web view field to the view with id wb and clears it on unbind. The lookup fails if the
 * layout has no such id or the view is not a WDWebView. A second unbind throws because target is
 * already null.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.fenvolin.jsbridge.view.WDWebView;

public class HuoDongDetailsPageViewHolder_ViewBinding<T extends HuoDongDetailsPageViewHolder> implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsPageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'webView'", WDWebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
