/*
 * Binds the author row's three view fields by id from the inflated layout and clears them on
 * unbind. findRequiredViewAsType fails when an id is missing or its view has another type, so the
 * layout must contain all three.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class HuoDongDetailsAuthorViewHolder_ViewBinding<T extends HuoDongDetailsAuthorViewHolder> implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongDetailsAuthorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.idl_details_huodong_author_head_img, "field 'headImg'", ResizeDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.idl_details_huodong_author_name, "field 'txtName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.idl_details_huodong_author_time, "field 'time'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImg = null;
    target.txtName = null;
    target.time = null;

    this.target = null;
  }
}
