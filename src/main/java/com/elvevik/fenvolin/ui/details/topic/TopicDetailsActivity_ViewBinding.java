/*
 * Extends the base details binding with this screen's own views: the join layout, whose debounced
 * click calls joinTopic, the view2 view and the favourite label. unbind lets the base clear its
 * part first, then nulls these fields and detaches the join listener.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity_ViewBinding;

public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> extends BaseDetailsActivity_ViewBinding<T> {
  private View joinTopicView;

  public TopicDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_join_topic, "field 'joinTopicLayout' and method 'joinTopic'");
    target.joinTopicLayout = Utils.castView(view, R.id.ll_join_topic, "field 'joinTopicLayout'", LinearLayout.class);
    joinTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinTopic();
      }
    });
    // view2 is a plain View, so no type cast is needed.
    target.view2 = Utils.findRequiredView(source, R.id.idl_view2, "field 'view2'");
    target.favoriteTV = Utils.findRequiredViewAsType(source, R.id.idl_txt_favorite, "field 'favoriteTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, so the lines below still reach the activity even if the base
    // clears its own reference.
    T target = this.target;

    super.unbind();

    target.joinTopicLayout = null;
    target.view2 = null;
    target.favoriteTV = null;

    joinTopicView.setOnClickListener(null);
    joinTopicView = null;
  }
}
