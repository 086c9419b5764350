/*
 * Binds and unbinds the three status texts of a DefaultLoadMoreViewHolder. The constructor looks
 * each one up by id in the source view and assigns it to the target's field. unbind clears the
 * fields and the target, so a second unbind throws.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class DefaultLoadMoreViewHolder_ViewBinding<T extends DefaultLoadMoreViewHolder> implements Unbinder {
  protected T target;

  // never runs; only keeps a reference to Predicate
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public DefaultLoadMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the inflated layout or the view is
    // not a TextView, so a mismatched layout fails at bind time.
    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.idl_txt_load_more_loading, "field 'txtLoading'", TextView.class);
    target.txtComplete = Utils.findRequiredViewAsType(source, R.id.idl_txt_load_more_complete, "field 'txtComplete'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.idl_txt_load_more_error, "field 'txtError'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLoading = null;
    target.txtComplete = null;
    target.txtError = null;

    this.target = null;
  }
}
