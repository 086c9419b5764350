/*
 * Binds the image, read-count and description views of a PingCe row to an
 * IndexAdapter.ItemPingCeHolder, and clears them on unbind().
 */
package com.elvevik.fenvolin.ui.main.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.PingceTextView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class IndexAdapter$ItemPingCeHolder_ViewBinding<T extends IndexAdapter.ItemPingCeHolder>
  implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Each id is looked up under source and cast. If one is missing or has another type, ButterKnife
   * throws with the quoted field name.
   */
  public IndexAdapter$ItemPingCeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rimgPcContent = Utils.findRequiredViewAsType(source, R.id.rimg_pingce_content,
      "field 'rimgPcContent'", WrapContentDraweeView.class);
    target.dtxtPcReadCount = Utils.findRequiredViewAsType(source, R.id.dtxt_pinge_item_read_num,
      "field 'dtxtPcReadCount'", TextView.class);
    target.ptvDesc = Utils.findRequiredViewAsType(source, R.id.ptv_pingce_main_list_desc,
      "field 'ptvDesc'", PingceTextView.class);
  }

  /**
   * Clearing target last makes any later call fail with IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rimgPcContent = null;
    target.dtxtPcReadCount = null;
    target.ptvDesc = null;

    this.target = null;
  }
}
