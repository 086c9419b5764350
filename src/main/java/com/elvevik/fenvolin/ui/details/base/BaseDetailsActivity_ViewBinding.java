/*
 * Connects the detail activity's views to its fields and click methods and disconnects them again.
 * The constructor looks up each view by id, and all of them are required except the refresh
 * layout. The favorite, share and write-comment views get debounced click listeners. unbind nulls
 * the fields and listeners, and a second call throws.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.TopShadowLayer;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class BaseDetailsActivity_ViewBinding<T extends BaseDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * References kept only so unbind can remove their click listeners.
   */
  private View favoriteView;
  private View shareView;
  private View commentView;

  public BaseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves the field null instead of failing.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.idl_refresh, "field 'refreshLayout'", IDLRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
    target.topShadowLayer = Utils.findRequiredViewAsType(source, R.id.idl_top_shadow, "field 'topShadowLayer'", TopShadowLayer.class);
    View view;
    // The same view is used for the field and the click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.idl_txt_favorite, "field 'favoriteTV' and method 'onFavorite'");
    target.favoriteTV = Utils.castView(view, R.id.idl_txt_favorite, "field 'favoriteTV'", TextView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.idl_txt_share, "field 'shareTV' and method 'onShare'");
    target.shareTV = Utils.castView(view, R.id.idl_txt_share, "field 'shareTV'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.idl_tool_bar, "field 'toolbar'", Toolbar.class);
    // Bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.idl_txt_write_comment, "method 'onClickAddComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddComment();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so this guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.topShadowLayer = null;
    target.favoriteTV = null;
    target.shareTV = null;
    target.toolbar = null;

    favoriteView.setOnClickListener(null);
    favoriteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
