/*
 * Connects DetailsTopicFooterViewHolder to its row. The constructor assigns the four required
 * views into the holder's fields and routes debounced button taps to toTopicList. unbind clears
 * those fields and the listener, and can run only once.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailsTopicFooterViewHolder_ViewBinding<T extends DetailsTopicFooterViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on the button.
   */
  private View toListView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public DetailsTopicFooterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topicNumTV = Utils.findRequiredViewAsType(source, R.id.topic_num_tv, "field 'topicNumTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.topic_foot_title, "field 'titleTV'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.topic_foot_img, "field 'img'", ResizeDraweeView.class);
    // A missing id fails here with an error that names the button field and its click method.
    view = Utils.findRequiredView(source, R.id.topic_foot_btn, "field 'button' and method 'toTopicList'");
    target.button = Utils.castView(view, R.id.topic_foot_btn, "field 'button'", Button.class);
    toListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTopicList();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicNumTV = null;
    target.titleTV = null;
    target.img = null;
    target.button = null;

    toListView.setOnClickListener(null);
    toListView = null;

    this.target = null;
  }
}
