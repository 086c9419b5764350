/*
 * Connects a picker thumbnail holder's image, overlay and flag fields to views found by id in its
 * layout, and releases all three on unbind.
 */
package com.elvevik.fenvolin.ui.common.imageselector.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class SelectImgViewHolder_ViewBinding<T extends SelectImgViewHolder> implements Unbinder {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Holder being bound. Unbind sets it to null, so unbinding twice throws IllegalStateException.
   */
  protected T target;

  public SelectImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image and overlay are required lookups: a layout lacking either id fails when binding.
    target.dvImg = Utils.findRequiredViewAsType(source, R.id.idl_dv_sel_img, "field 'dvImg'", ResizeDraweeView.class);
    target.ivSelectedBg = Utils.findRequiredViewAsType(source, R.id.idl_bg_iv_selected, "field 'ivSelectedBg'", ImageView.class);
    // An optional lookup, so a layout without this id leaves the field null instead of failing.
    // This is why the holder null-checks the flag before each use.
    target.ivSelectedFlag = Utils.findOptionalViewAsType(source, R.id.idl_iv_select_flag, "field 'ivSelectedFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dvImg = null;
    target.ivSelectedBg = null;
    target.ivSelectedFlag = null;

    this.target = null;
  }
}
