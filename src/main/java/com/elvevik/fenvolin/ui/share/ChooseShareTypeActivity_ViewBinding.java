/*
 * Binds ChooseShareTypeActivity's three view fields from a view tree and wires the close icon to
 * the activity's close method; unbind clears them and the listener so the binding stops holding
 * the views.
 */
package com.elvevik.fenvolin.ui.share;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class ChooseShareTypeActivity_ViewBinding<T extends ChooseShareTypeActivity>
        implements Unbinder {
  protected T target;

  private View closeView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public ChooseShareTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is not in the tree, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.share_type_close, "field 'closeImg' and method 'close'");
    target.closeImg = Utils.castView(view, R.id.share_type_close, "field 'closeImg'", ImageView.class);
    closeView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled
    // and reset, so close is not called twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.share_type_content_img, "field 'contentImg'", ResizeDraweeView.class);
    target.shareGridView = Utils.findRequiredViewAsType(source, R.id.share_type_grid_view, "field 'shareGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeImg = null;
    target.contentImg = null;
    target.shareGridView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
