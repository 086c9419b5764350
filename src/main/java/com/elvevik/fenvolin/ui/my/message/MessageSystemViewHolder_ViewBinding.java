/*
 * Connects a MessageSystemViewHolder to its layout. It finds the required avatar, count text and
 * row container, stores them in the holder, and sets a debounced click listener on the container
 * that calls clickMessage. unbind nulls those fields and removes the listener, and a second call
 * throws.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;

public class MessageSystemViewHolder_ViewBinding<T extends MessageSystemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener after the holder's linearLayout field is nulled.
   */
  private View linearLayoutView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MessageSystemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.systemHeadImg = Utils.findRequiredViewAsType(source, R.id.message_system_image, "field 'systemHeadImg'", IDLImageView.class);
    target.messageNumTv = Utils.findRequiredViewAsType(source, R.id.message_system_num, "field 'messageNumTv'", TextView.class);
    // One lookup serves both the linearLayout field and the clickMessage listener.
    view = Utils.findRequiredView(source, R.id.to_system_message, "field 'linearLayout' and method 'clickMessage'");
    target.linearLayout = Utils.castView(view, R.id.to_system_message, "field 'linearLayout'", LinearLayout.class);
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.systemHeadImg = null;
    target.messageNumTv = null;
    target.linearLayout = null;

    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;

    this.target = null;
  }
}
