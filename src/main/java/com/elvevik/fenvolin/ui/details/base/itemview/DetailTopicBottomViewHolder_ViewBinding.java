/*
 * Wires DetailTopicBottomViewHolder to its inflated row. The constructor looks up each required
 * view by id, stores it in the holder's package-visible fields, and attaches click listeners that
 * call the holder's handlers. unbind later reverses all of this. The three clickable views are
 * also kept here so that unbind can detach their listeners. The binding is built from the row's
 * root view and can be unbound only once.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailTopicBottomViewHolder_ViewBinding<T extends DetailTopicBottomViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks that the bindings were already
   * released.
   */
  protected T target;

  private View clickHotView;

  private View clickNewView;

  private View toListView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public DetailTopicBottomViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the described field and method if the layout
    // lacks this id. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.topic_click_hot, "field 'clickHot' and method 'clickHotPost'");
    target.clickHot = Utils.castView(view, R.id.topic_click_hot, "field 'clickHot'", LinearLayout.class);
    clickHotView = view;
    // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a fast
    // double tap reaches clickHotPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotPost();
      }
    });
    target.tab1TV = Utils.findRequiredViewAsType(source, R.id.topic_tab1, "field 'tab1TV'", TextView.class);
    // The underline is bound as a plain View with no type check, because the holder only toggles
    // its visibility.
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
    target.topicNumTV = Utils.findRequiredViewAsType(source, R.id.topic_num_tv, "field 'topicNumTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.topic_foot_title, "field 'titleTV'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.topic_foot_img, "field 'img'", ResizeDraweeView.class);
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
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickHot = null;
    target.tab1TV = null;
    target.hotUnderLine = null;
    target.clickNew = null;
    target.tab2TV = null;
    target.newUnderline = null;
    target.topicNumTV = null;
    target.titleTV = null;
    target.img = null;
    target.button = null;

    // Clearing the listeners stops the views' callbacks, which capture target, from keeping the
    // holder reachable after unbind.
    clickHotView.setOnClickListener(null);
    clickHotView = null;
    clickNewView.setOnClickListener(null);
    clickNewView = null;
    toListView.setOnClickListener(null);
    toListView = null;

    this.target = null;
  }
}
