/*
 * Connects a DetailsHeadImgViewHolder to its layout by finding dvTop and txtWatched by id and
 * storing them in the holder. unbind sets both fields to null and throws if it is called a second
 * time.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

/**
 * View注解辅助类
 */
public class DetailsHeadImgViewHolder_ViewBinding<T extends DetailsHeadImgViewHolder> implements Unbinder {
  protected T target;

  public DetailsHeadImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has the wrong view type.
    target.dvTop = Utils.findRequiredViewAsType(source, R.id.idl_drawee_top, "field 'dvTop'", ResizeDraweeView.class);
    target.txtWatched = Utils.findRequiredViewAsType(source, R.id.idl_txt_watch, "field 'txtWatched'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dvTop = null;
    target.txtWatched = null;

    this.target = null;
  }
}
