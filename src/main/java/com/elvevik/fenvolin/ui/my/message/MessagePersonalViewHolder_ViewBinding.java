/*
 * Connects a MessagePersonalViewHolder to its layout. The constructor finds each required child
 * view in source, stores it in the matching holder field, and sets a debounced click listener on
 * the content area that calls jumpToDetail. unbind reverses this: it nulls the holder's fields,
 * removes the listener and drops the target, after which the binding cannot be used again.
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
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class MessagePersonalViewHolder_ViewBinding<T extends MessagePersonalViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from the holder's clickArea field so unbind can still remove the listener after
   * that field is nulled.
   */
  private View clickAreaView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MessagePersonalViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.personalImg = Utils.findRequiredViewAsType(source, R.id.message_personal_image, "field 'personalImg'", ResizeDraweeView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.message_personal_title, "field 'titleTv'", TextView.class);
    target.senderTv = Utils.findRequiredViewAsType(source, R.id.message_personal_sender, "field 'senderTv'", TextView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_personal_content, "field 'messageContentTv'", TextView.class);
    target.commentActioTv = Utils.findRequiredViewAsType(source, R.id.message_personal_action, "field 'commentActioTv'", TextView.class);
    target.receiverTv = Utils.findRequiredViewAsType(source, R.id.message_personal_receiver, "field 'receiverTv'", TextView.class);
    target.messageSendTiemTv = Utils.findRequiredViewAsType(source, R.id.message_personal_send_time, "field 'messageSendTiemTv'", TextView.class);
    // Looked up once as a plain View, because the same view serves both the clickArea field and
    // the jumpToDetail listener.
    view = Utils.findRequiredView(source, R.id.message_personal_content_xxx, "field 'clickArea' and method 'jumpToDetail'");
    target.clickArea = Utils.castView(view, R.id.message_personal_content_xxx, "field 'clickArea'", LinearLayout.class);
    clickAreaView = view;
    // The debouncing listener ignores repeat clicks until the first one has been handled, so rapid
    // taps trigger jumpToDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.jumpToDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of acting on views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.personalImg = null;
    target.titleTv = null;
    target.senderTv = null;
    target.messageContentTv = null;
    target.commentActioTv = null;
    target.receiverTv = null;
    target.messageSendTiemTv = null;
    target.clickArea = null;

    clickAreaView.setOnClickListener(null);
    clickAreaView = null;

    this.target = null;
  }
}
