/*
 * Binds DetailsTopicPostNumViewHolder to its tab header row. The two tab containers get debounced
 * click listeners that call clickHotPost and clickNewPostTab. The label, underline and count views
 * are assigned to the holder's fields. unbind nulls those fields, detaches both listeners and then
 * clears target, so it can run only once.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class DetailsTopicPostNumViewHolder_ViewBinding<T extends DetailsTopicPostNumViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to detect a repeated call.
   */
  protected T target;

  private View clickHotView;

  private View clickNewView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public DetailsTopicPostNumViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the description string naming the field and method. castView
    // requires the view to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.topic_click_hot, "field 'clickHot' and method 'clickHotPost'");
    target.clickHot = Utils.castView(view, R.id.topic_click_hot, "field 'clickHot'", LinearLayout.class);
    clickHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotPost();
      }
    });
    target.tab1TV = Utils.findRequiredViewAsType(source, R.id.topic_tab1, "field 'tab1TV'", TextView.class);
    // Bound as a plain View without a type check, since the holder only reads and sets its
    // visibility.
    target.hotUnderLine = Utils.findRequiredView(source, R.id.topic_hot_underline, "field 'hotUnderLine'");
    view = Utils.findRequiredView(source, R.id.topic_click_new, "field 'clickNew' and method 'clickNewPostTab'");
    target.clickNew = Utils.castView(view, R.id.topic_click_new, "field 'clickNew'", LinearLayout.class);
    clickNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewPostTab();
      }
    });
    target.tab2TV = Utils.findRequiredViewAsType(source, R.id.topic_tab2, "field 'tab2TV'", TextView.class);
    target.newUnderline = Utils.findRequiredView(source, R.id.topic_new_underline, "field 'newUnderline'");
    // The count view is bound last; bindPostNum writes to it and may hide it.
    target.postNumTV = Utils.findRequiredViewAsType(source, R.id.topic_post_num, "field 'postNumTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickHot = null;
    target.tab1TV = null;
    target.hotUnderLine = null;
    target.clickNew = null;
    target.tab2TV = null;
    target.newUnderline = null;
    target.postNumTV = null;

    // Listeners are removed before the stored views are nulled, because the views are needed to
    // reach setOnClickListener.
    clickHotView.setOnClickListener(null);
    clickHotView = null;
    clickNewView.setOnClickListener(null);
    clickNewView = null;

    this.target = null;
  }
}
