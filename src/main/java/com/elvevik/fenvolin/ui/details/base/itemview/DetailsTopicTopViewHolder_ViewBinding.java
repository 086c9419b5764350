/*
 * Wires DetailsTopicTopViewHolder's header layout and title fields to their views, and sends taps
 * on the header to toTopicList. unbind reverses this once: it nulls both fields, removes the
 * listener and clears the target.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class DetailsTopicTopViewHolder_ViewBinding<T extends DetailsTopicTopViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the header's click listener.
   */
  private View view2131689850;

  public DetailsTopicTopViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout is found once, cast to FrameLayout and given the debounced click listener.
    view = Utils.findRequiredView(source, R.id.idl_topic_top_layout, "field 'topicTopLayout' and method 'toTopicList'");
    target.topicTopLayout = Utils.castView(view, R.id.idl_topic_top_layout, "field 'topicTopLayout'", FrameLayout.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTopicList();
      }
    });
    // The title is only looked up; it has no click binding.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.topic_detail_title, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicTopLayout = null;
    target.titleTV = null;

    view2131689850.setOnClickListener(null);
    view2131689850 = null;

    this.target = null;
  }
}
