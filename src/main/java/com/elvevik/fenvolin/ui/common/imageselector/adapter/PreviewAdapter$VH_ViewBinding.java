/*
 * Binds a preview row holder's zoomable image and selection icon fields to views looked up by id
 * in the row layout, and nulls both fields on unbind.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.qualator.wdimage.imagelib.view.zoomable.RegionDecodeZoomableDrawee;

public class PreviewAdapter$VH_ViewBinding<T extends PreviewAdapter.VH> implements Unbinder {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Holder whose fields were filled. Unbind sets it to null, so a second unbind throws.
   */
  protected T target;

  public PreviewAdapter$VH_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a layout missing either id, or holding a view of another type
    // there, fails when the holder is constructed.
    target.drawee = Utils.findRequiredViewAsType(source, R.id.idl_dv_preview, "field 'drawee'", RegionDecodeZoomableDrawee.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.idl_img_selected, "field 'imgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawee = null;
    target.imgSelect = null;

    this.target = null;
  }
}
