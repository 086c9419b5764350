/*
 * Binds the activity's llRoot and titleBar fields to the views with matching IDs in source, and
 * clears them again on unbind.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.TitleBar;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.idl_ll_root, "field 'llRoot'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.titleBar = null;

    this.target = null;
  }
}
