/*
 * Binds SelectImgPreviewActivity's toolbar, title, continue text and pager list to views found by
 * ID in a source view, each required and cast to its field's type, and clears them again on
 * unbind. No click listeners are wired here, so unbind only nulls the fields.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class SelectImgPreviewActivity_ViewBinding<T extends SelectImgPreviewActivity> implements Unbinder {
  protected T target;

  public SelectImgPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.idl_tool_bar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.idl_txt_title, "field 'txtTitle'", TextView.class);
    target.txtContinue = Utils.findRequiredViewAsType(source, R.id.idl_txt_sel_img_continue, "field 'txtContinue'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.idl_rec_preview, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txtTitle = null;
    target.txtContinue = null;
    target.recycleView = null;

    this.target = null;
  }
}
