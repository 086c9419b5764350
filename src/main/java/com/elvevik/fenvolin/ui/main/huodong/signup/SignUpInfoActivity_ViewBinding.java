/*
 * Connects the sign-up activity's view fields and confirm button to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id and assigns it to the target.
 * The confirm button is also stored in conformView so unbind can detach its click listener. unbind
 * nulls every bound field and releases the target.
 */
package com.elvevik.fenvolin.ui.main.huodong.signup;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class SignUpInfoActivity_ViewBinding<T extends SignUpInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View conformView;

  public SignUpInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputNameEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_inputname, "field 'inputNameEdit'", EditText.class);
    target.inputPhoneEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_inputphone, "field 'inputPhoneEdit'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.huodong_start_time, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.huodong_end_time, "field 'endTimeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.huodong_address, "field 'addressTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_content_linearlayout, "field 'contentLayout'", LinearLayout.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.sign_up_total_money, "field 'totalMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conform_sign_up_info, "field 'conformBtn' and method 'submit'");
    target.conformBtn = Utils.castView(view, R.id.conform_sign_up_info, "field 'conformBtn'", Button.class);
    conformView = view;
    // Debouncing drops clicks that arrive while an earlier click is still pending, so a quick
    // double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.inputNameEdit = null;
    target.inputPhoneEdit = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.addressTv = null;
    target.contentLayout = null;
    target.totalMoneyTv = null;
    target.conformBtn = null;

    conformView.setOnClickListener(null);
    conformView = null;

    this.target = null;
  }
}
