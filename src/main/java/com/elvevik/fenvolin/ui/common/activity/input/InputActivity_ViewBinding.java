/*
 * Wires InputActivity to views found under the given root. It assigns the editor and hint views
 * into the target's fields, and attaches debounced click listeners to the submit and close views
 * that call onSubmitClick and onCloseClick. unbind reverses all of this and can run only once.
 */
package com.elvevik.fenvolin.ui.common.activity.input;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class InputActivity_ViewBinding<T extends InputActivity> implements Unbinder {
  protected T target;

  private View view2131624207;

  private View view2131624206;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public InputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.idl_edt_content, "field 'editContent'", EditText.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.idl_hint_text, "field 'hintTextView'", HintTextView.class);
    view = Utils.findRequiredView(source, R.id.idl_txt_submit, "method 'onSubmitClick'");
    view2131624207 = view;
    // The debouncing listener ignores further clicks until its reset is posted, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.idl_img_close, "method 'onCloseClick'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editContent = null;
    target.hintTextView = null;

    // Clearing the listeners drops their references to the activity held through target.
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;

    this.target = null;
  }
}
