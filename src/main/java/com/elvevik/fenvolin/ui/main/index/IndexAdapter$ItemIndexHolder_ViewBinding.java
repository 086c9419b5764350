/*
 * Binds the image, title, description, label and read-count views of a plain index row to an
 * IndexAdapter.ItemIndexHolder, and clears them on unbind().
 */
package com.elvevik.fenvolin.ui.main.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.SpringView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class IndexAdapter$ItemIndexHolder_ViewBinding<T extends IndexAdapter.ItemIndexHolder>
  implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Each lookup searches source by id and casts the view. A missing id or a view of another type
   * makes ButterKnife throw with the quoted field name, so the row layout must contain all five.
   */
  public IndexAdapter$ItemIndexHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rimgContent = Utils.findRequiredViewAsType(source, R.id.wimg_index_content,
      "field 'rimgContent'", WrapContentDraweeView.class);
    target.stxtTitle =
      Utils.findRequiredViewAsType(source, R.id.stxt_index_title, "field 'stxtTitle'",
        SpringView.class);
    target.txtDesc =
      Utils.findRequiredViewAsType(source, R.id.txt_index_desc, "field 'txtDesc'", TextView.class);
    target.txtLabel =
      Utils.findRequiredViewAsType(source, R.id.txt_index_label, "field 'txtLabel'",
        TextView.class);
    target.txtReadNum =
      Utils.findRequiredViewAsType(source, R.id.txt_index_read_num, "field 'txtReadNum'",
        TextView.class);
  }

  /**
   * Nulls every bound field and then target, so a repeated call throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rimgContent = null;
    target.stxtTitle = null;
    target.txtDesc = null;
    target.txtLabel = null;
    target.txtReadNum = null;

    this.target = null;
  }
}
