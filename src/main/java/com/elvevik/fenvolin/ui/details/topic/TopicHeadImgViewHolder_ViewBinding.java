/*
 * Looks up the cover image and the joiner strip by id and assigns them to a
 * TopicHeadImgViewHolder. It throws IllegalStateException naming the field if either view is
 * missing or has another type. unbind clears both fields and then the target, so a second call
 * fails.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.common.view.SmokeRelativeLayout;

public class TopicHeadImgViewHolder_ViewBinding<T extends TopicHeadImgViewHolder> implements Unbinder {
  protected T target;

  public TopicHeadImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rimgTopicTopImg = Utils.findRequiredViewAsType(source, R.id.idl_rimg_topic_top_img, "field 'rimgTopicTopImg'", ResizeDraweeView.class);
    target.srlayoutTopJoiner = Utils.findRequiredViewAsType(source, R.id.idl_srlayout_topic_top_joiner, "field 'srlayoutTopJoiner'", SmokeRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rimgTopicTopImg = null;
    target.srlayoutTopJoiner = null;

    this.target = null;
  }
}
