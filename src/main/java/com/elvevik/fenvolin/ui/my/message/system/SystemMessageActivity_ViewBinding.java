/*
 * Binds the activity's six view fields to views found by id in a source view, and clears them on
 * unbind. The constructor fails through Utils.findRequiredViewAsType when a required id is missing
 * or has another type. unbind can succeed only once.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  public SystemMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.subtitleTxt = Utils.findRequiredViewAsType(source, R.id.subtitle_txt, "field 'subtitleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the views are no longer reachable through the activity after
    // unbind.
    target.recyclerView = null;
    target.scrollView = null;
    target.loadingView = null;
    target.collapsingToolbarLayout = null;
    target.subtitleTxt = null;
    target.toolbar = null;

    this.target = null;
  }
}
