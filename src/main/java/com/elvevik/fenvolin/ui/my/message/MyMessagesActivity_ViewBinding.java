/*
 * Connects a MyMessagesActivity to its content view. The constructor finds seven required views
 * and stores each in the activity's field: the list, scroll view, loading view, toolbar, title
 * layout, subtitle and system row. The system row also gets a debounced click listener that calls
 * toSystemMessage. unbind nulls all seven fields, removes that listener and clears the target, and
 * a second unbind throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class MyMessagesActivity_ViewBinding<T extends MyMessagesActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are gone.
   */
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener.
   */
  private View systemItemLayoutView;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MyMessagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.subtitleTxt = Utils.findRequiredViewAsType(source, R.id.subtitle_txt, "field 'subtitleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup of the system row serves both the systemItemLayout field and the toSystemMessage
    // listener.
    view = Utils.findRequiredView(source, R.id.message_system_xxx, "field 'systemItemLayout' and method 'toSystemMessage'");
    target.systemItemLayout = Utils.castView(view, R.id.message_system_xxx, "field 'systemItemLayout'", LinearLayout.class);
    systemItemLayoutView = view;
    // Debounced, so quick repeated taps open the system message list once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.toSystemMessage();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.scrollView = null;
    target.loadingView = null;
    target.collapsingToolbarLayout = null;
    target.subtitleTxt = null;
    target.toolbar = null;
    target.systemItemLayout = null;

    // Removing the listener means the detached row no longer calls into the activity.
    systemItemLayoutView.setOnClickListener(null);
    systemItemLayoutView = null;

    this.target = null;
  }
}
