/*
 * Connects a DetailsCommentViewHolder to its inflated layout. The constructor finds each view by
 * id, casts it to the field's type and stores it in the holder. It also sets click listeners on
 * the reply text and the praise layout that call onReply and onPraise. Those two views are kept
 * here so unbind can remove their listeners. unbind clears every field and may be called only once
 * per binding.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

/**
 * View注解自动生成类
 */
public class DetailsCommentViewHolder_ViewBinding<T extends DetailsCommentViewHolder> implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind, which is how a second unbind call is caught.
   */
  protected T target;

  /**
   * Kept only so unbind can take its click listener off again.
   */
  private View replyView;

  private View praiseView;

  public DetailsCommentViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view has another type; the quoted text
    // names the field in that message.
    target.draweeUserHead = Utils.findRequiredViewAsType(source, R.id.idl_drawee_user_head, "field 'draweeUserHead'", ResizeDraweeView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.idl_txt_comment, "field 'txtComment'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.idl_txt_comment_time, "field 'txtTime'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.idl_txt_user_name, "field 'txtUserName'", TextView.class);
    // Looked up and cast in two steps because the same view also receives a click listener below.
    view = Utils.findRequiredView(source, R.id.idl_txt_comment_reply, "field 'txtCommentReply' and method 'onReply'");
    target.txtCommentReply = Utils.castView(view, R.id.idl_txt_comment_reply, "field 'txtCommentReply'", TextView.class);
    replyView = view;
    // The debouncing listener drops a click that follows right after another one before calling
    // onReply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.linReply = Utils.findRequiredViewAsType(source, R.id.idl_ll_comment_reply, "field 'linReply'", LinearLayout.class);
    target.txtReply = Utils.findRequiredViewAsType(source, R.id.idl_txt_reply, "field 'txtReply'", TextView.class);
    target.txtPraise = Utils.findRequiredViewAsType(source, R.id.idl_txt_comment_praise, "field 'txtPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idl_llayout_comment_praise, "field 'llayoutPraise' and method 'onPraise'");
    target.llayoutPraise = Utils.castView(view, R.id.idl_llayout_comment_praise, "field 'llayoutPraise'", LinearLayout.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeUserHead = null;
    target.txtComment = null;
    target.txtTime = null;
    target.txtUserName = null;
    target.txtCommentReply = null;
    target.linReply = null;
    target.txtReply = null;
    target.txtPraise = null;
    target.llayoutPraise = null;

    // Listeners are removed so the views no longer reach the holder through them.
    replyView.setOnClickListener(null);
    replyView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;

    this.target = null;
  }
}
