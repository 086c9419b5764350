/*
 * Connects a PostsDetailsContentViewHolder to its inflated layout. It looks up each view by id,
 * assigns it to the holder's field, and attaches debounced click listeners that call the delete,
 * praise and reply handlers. unbind undoes this by clearing the fields and the listeners, and a
 * binding can be unbound only once.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IndicatorImgPreView;

public class PostsDetailsContentViewHolder_ViewBinding<T extends PostsDetailsContentViewHolder> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the holder's
   * fields are nulled.
   */
  private View deleteView;

  private View praiseView;

  private View replyView;

  public PostsDetailsContentViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view has another type.
    target.txtDetailsPostsContent = Utils.findRequiredViewAsType(source, R.id.idl_txt_details_posts_content, "field 'txtDetailsPostsContent'", TextView.class);
    target.vpDetailsPostsPic = Utils.findRequiredViewAsType(source, R.id.idl_vp_details_posts_pic, "field 'vpDetailsPostsPic'", ViewPager.class);
    target.fraDetailsPic = Utils.findRequiredViewAsType(source, R.id.idl_fra_details_posts, "field 'fraDetailsPic'", FrameLayout.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.idl_indicator_details_posts, "field 'indicatorView'", IndicatorImgPreView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.idl_txt_details_posts_delete, "field 'txtDetailsPostsDelete' and method 'postsDelete'");
    target.txtDetailsPostsDelete = Utils.castView(view, R.id.idl_txt_details_posts_delete, "field 'txtDetailsPostsDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores further clicks on bound views until the main thread
    // re-enables them, so a fast double tap does not run postsDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postsDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idl_txt_details_posts_praise, "field 'txtPostsPraise' and method 'postsPraise'");
    target.txtPostsPraise = Utils.castView(view, R.id.idl_txt_details_posts_praise, "field 'txtPostsPraise'", TextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postsPraise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idl_txt_details_posts_reply, "field 'txtPostsReply' and method 'postsReply'");
    target.txtPostsReply = Utils.castView(view, R.id.idl_txt_details_posts_reply, "field 'txtPostsReply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postsReply(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDetailsPostsContent = null;
    target.vpDetailsPostsPic = null;
    target.fraDetailsPic = null;
    target.indicatorView = null;
    target.txtDetailsPostsDelete = null;
    target.txtPostsPraise = null;
    target.txtPostsReply = null;

    // Detaching the listeners stops later taps from reaching a holder whose fields are now null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    replyView.setOnClickListener(null);
    replyView = null;

    this.target = null;
  }
}
