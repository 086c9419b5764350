/*
 * Fills an album row holder's cover image and album name fields with views looked up by id, and
 * nulls them again on unbind.
 */
package com.elvevik.fenvolin.ui.common.imageselector.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class AlbumViewHolder_ViewBinding<T extends AlbumViewHolder> implements Unbinder {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Holder being bound. It is null after unbind, which makes a repeated unbind throw.
   */
  protected T target;

  public AlbumViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a layout lacking either id, or holding another view type there,
    // fails at construction.
    target.dvFirst = Utils.findRequiredViewAsType(source, R.id.idl_dv_first, "field 'dvFirst'", ResizeDraweeView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.idl_txt_album_name, "field 'tvAlbumName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dvFirst = null;
    target.tvAlbumName = null;

    this.target = null;
  }
}
