/*
 * Connects each annotated field of DetailsTopicPostViewHolder to its view in the inflated row, and
 * routes clicks on five of those views to the holder's handler methods. The Utils lookups fail
 * with the quoted field description when a view is missing or has the wrong type. The five
 * clickable views are kept in fields so unbind can detach their listeners. unbind then clears the
 * target, so a second call throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailsTopicPostViewHolder_ViewBinding<T extends DetailsTopicPostViewHolder> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131689989;

  private View view2131689993;

  private View view2131689994;

  private View view2131689995;

  private View view2131689996;

  public DetailsTopicPostViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.postRankTV = Utils.findRequiredViewAsType(source, R.id.idl_img_topic_post_rank, "field 'postRankTV'", TextView.class);
    // The text view is looked up once and used both for the field and for the click. castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.idl_topic_post_text, "field 'topicPostTV' and method 'clickText'");
    target.topicPostTV = Utils.castView(view, R.id.idl_topic_post_text, "field 'topicPostTV'", TextView.class);
    view2131689989 = view;
    // DebouncingOnClickListener routes the tap to doClick, which calls the holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickText();
      }
    });
    // The image, its background and the count get no click binding here; bindPost sets the image's
    // listener itself.
    target.topicPostImg = Utils.findRequiredViewAsType(source, R.id.idl_topic_post_image_list, "field 'topicPostImg'", ResizeDraweeView.class);
    target.imgBackground = Utils.findRequiredView(source, R.id.idl_topic_post_image_list_bg, "field 'imgBackground'");
    target.imgNumTV = Utils.findRequiredViewAsType(source, R.id.idl_topic_post_image_num, "field 'imgNumTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idl_topic_post_author_head_img, "field 'postAuthorHeadImg' and method 'clickAuthorHead'");
    target.postAuthorHeadImg = Utils.castView(view, R.id.idl_topic_post_author_head_img, "field 'postAuthorHeadImg'", ResizeDraweeView.class);
    view2131689993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuthorHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.idl_topic_post_author_name, "field 'postAuthorNamaTV' and method 'clickAhthorName'");
    target.postAuthorNamaTV = Utils.castView(view, R.id.idl_topic_post_author_name, "field 'postAuthorNamaTV'", TextView.class);
    view2131689994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAhthorName();
      }
    });
    // Praise taps go to onPraise through the same debouncing listener as the other views.
    view = Utils.findRequiredView(source, R.id.idl_txt_topic_post_praise, "field 'topicPostPraiseTV' and method 'onPraise'");
    target.topicPostPraiseTV = Utils.castView(view, R.id.idl_txt_topic_post_praise, "field 'topicPostPraiseTV'", TextView.class);
    view2131689995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    view = Utils.findRequiredView(source, R.id.idl_txt_topic_post_reply, "field 'topicPostReplyTV' and method 'clickReply'");
    target.topicPostReplyTV = Utils.castView(view, R.id.idl_txt_topic_post_reply, "field 'topicPostReplyTV'", TextView.class);
    view2131689996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReply();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the holder; the listeners are removed separately
    // below.
    target.postRankTV = null;
    target.topicPostTV = null;
    target.topicPostImg = null;
    target.imgBackground = null;
    target.imgNumTV = null;
    target.postAuthorHeadImg = null;
    target.postAuthorNamaTV = null;
    target.topicPostPraiseTV = null;
    target.topicPostReplyTV = null;

    // Removing each listener drops the anonymous class's reference to target before the view field
    // is cleared.
    view2131689989.setOnClickListener(null);
    view2131689989 = null;
    view2131689993.setOnClickListener(null);
    view2131689993 = null;
    view2131689994.setOnClickListener(null);
    view2131689994 = null;
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
    view2131689996.setOnClickListener(null);
    view2131689996 = null;

    this.target = null;
  }
}
