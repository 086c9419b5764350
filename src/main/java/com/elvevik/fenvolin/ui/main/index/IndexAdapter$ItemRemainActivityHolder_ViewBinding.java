/*
 * Binds the layout and close button of the index's remaining-activities banner row to an
 * IndexAdapter.ItemRemainActivityHolder, and clears both on unbind().
 */
package com.elvevik.fenvolin.ui.main.index;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class IndexAdapter$ItemRemainActivityHolder_ViewBinding<T extends IndexAdapter.ItemRemainActivityHolder>
  implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Both ids must exist in source with the given types, or ButterKnife throws with the quoted
   * field name.
   */
  public IndexAdapter$ItemRemainActivityHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlayoutRemainActivity = Utils.findRequiredViewAsType(source,
      R.id.rlayout_index_remain_activities, "field 'rlayoutRemainActivity'", RelativeLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_index_head_activity_close,
      "field 'btnClose'", Button.class);
  }

  /**
   * After this runs target is null, so a second call throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlayoutRemainActivity = null;
    target.btnClose = null;

    this.target = null;
  }
}
