/*
 * Binds the six views of a HuoDong index row to the fields of an IndexAdapter.ItemHuoDongHolder
 * and releases them again. The constructor fills the fields from the row's view tree. unbind()
 * clears them, and the binder keeps its target until unbind() runs once.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.VectorDrawableTextView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class IndexAdapter$ItemHuoDongHolder_ViewBinding<T extends IndexAdapter.ItemHuoDongHolder>
  implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Each lookup searches source for the id and casts the view to the given class. ButterKnife
   * throws an IllegalStateException naming the quoted field if the view is absent, so the row
   * layout must contain all six ids.
   */
  public IndexAdapter$ItemHuoDongHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rimgHdContent = Utils.findRequiredViewAsType(source, R.id.rimg_huodong_content,
      "field 'rimgHdContent'", WrapContentDraweeView.class);
    target.dtxtHdPrice = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_price,
      "field 'dtxtHdPrice'", VectorDrawableTextView.class);
    target.txtHdLast = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_remaining,
      "field 'txtHdLast'", TextView.class);
    target.txtHdDesc = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_desc,
      "field 'txtHdDesc'", TextView.class);
    target.txtHdLocation = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_location_name,
      "field 'txtHdLocation'", TextView.class);
    target.txtHdDate =
      Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_time, "field 'txtHdDate'",
        TextView.class);
  }

  /**
   * A second call fails, because the first one leaves target null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rimgHdContent = null;
    target.dtxtHdPrice = null;
    target.txtHdLast = null;
    target.txtHdDesc = null;
    target.txtHdLocation = null;
    target.txtHdDate = null;

    this.target = null;
  }
}
