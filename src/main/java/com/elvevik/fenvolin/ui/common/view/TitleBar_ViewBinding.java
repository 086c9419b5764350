/*
 * Binds fourteen title bar child views from a source view into the fields of a TitleBar target,
 * and clears them again on unbind. The constructor looks up each id in the source view. For every
 * field except titleBarView it also checks the view's class. unbind nulls every field and then
 * drops the target, so a binding can be cleared only once.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class TitleBar_ViewBinding<T extends TitleBar> implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterwards, which marks the binding as cleared.
   */
  protected T target;

  public TitleBar_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredView fails with an exception naming the quoted field if the id is
    // absent. This field is typed as a plain View, so no class check is done.
    target.titleBarView = Utils.findRequiredView(source, R.id.titlebar_ll, "field 'titleBarView'");
    // The AsType variant also casts the found view to the given class, failing if the layout
    // declares a different widget type for the id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
    target.leftCustomViewConatiner = Utils.findRequiredViewAsType(source, R.id.left_customview_container, "field 'leftCustomViewConatiner'", RelativeLayout.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftTextView'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", FrameLayout.class);
    target.centerCustomViewConatiner = Utils.findRequiredViewAsType(source, R.id.center_customview_container, "field 'centerCustomViewConatiner'", RelativeLayout.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    target.centerTextView = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerTextView'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
    target.rightCustomViewConatiner = Utils.findRequiredViewAsType(source, R.id.right_customview_container, "field 'rightCustomViewConatiner'", RelativeLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call hits this check, because the end of the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarView = null;
    target.progressBar = null;
    target.leftLayout = null;
    target.leftCustomViewConatiner = null;
    target.leftImage = null;
    target.leftTextView = null;
    target.centerLayout = null;
    target.centerCustomViewConatiner = null;
    target.centerImage = null;
    target.centerTextView = null;
    target.rightLayout = null;
    target.rightCustomViewConatiner = null;
    target.rightImage = null;
    target.rightTextView = null;

    // Cleared last, after the fields, so the target is still at hand while its fields are being
    // nulled.
    this.target = null;
  }
}
