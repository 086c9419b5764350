/*
 * Binds five view fields of MyCollectionsActivity by id from a source view. Each view is required:
 * findRequiredViewAsType throws if the id is missing or the view has a different type, and the
 * message names the field. unbind nulls every field and the target, so a second unbind call hits
 * the IllegalStateException check.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class MyCollectionsActivity_ViewBinding<T extends MyCollectionsActivity> implements Unbinder {
  protected T target;

  public MyCollectionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.subtitleTxt = Utils.findRequiredViewAsType(source, R.id.subtitle_txt, "field 'subtitleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target before clearing it means a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.collapsingToolbarLayout = null;
    target.subtitleTxt = null;
    target.recyclerView = null;
    target.toolbar = null;

    this.target = null;
  }
}
