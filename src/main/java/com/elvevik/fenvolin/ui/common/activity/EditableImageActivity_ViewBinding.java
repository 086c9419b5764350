/*
 * Wires EditableImageActivity's annotated view fields to views found by ID in a source view, and
 * undoes that on unbind. Each lookup is required and typed, so a missing or mistyped view fails at
 * bind time. The remove button also gets a debouncing click listener that calls onRemoveClick.
 * unbind nulls every field and detaches that listener, and a second call throws
 * IllegalStateException.
 */
package com.elvevik.fenvolin.ui.common.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.qualator.wdimage.imagelib.view.zoomable.ZoomableDrawee;

public class EditableImageActivity_ViewBinding<T extends EditableImageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.removeBtn so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View removeButtonView;

  public EditableImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.singleZoombaleDrawee = Utils.findRequiredViewAsType(source, R.id.idl_dv_single, "field 'singleZoombaleDrawee'", ZoomableDrawee.class);
    target.multiImgRecycleView = Utils.findRequiredViewAsType(source, R.id.idl_rec_preview, "field 'multiImgRecycleView'", RecyclerView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.idl_txt_sel_img_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idl_remove, "field 'removeBtn' and method 'onRemoveClick'");
    target.removeBtn = view;
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.lg_tbr_sel_img, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleZoombaleDrawee = null;
    target.multiImgRecycleView = null;
    target.titleTV = null;
    target.removeBtn = null;
    target.toolbar = null;

    removeButtonView.setOnClickListener(null);
    removeButtonView = null;

    this.target = null;
  }
}
