/*
 * Looks up MainListFragment's four views in a root view by id and stores them in its protected
 * fields; unbind clears them and the target. A missing or mistyped view throws at construction,
 * and calling unbind twice throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.TopShadowLayer;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class MainListFragment_ViewBinding<T extends MainListFragment> implements Unbinder {
  protected T target;

  static {
    // 永不执行，仅保留对 Predicate 的引用
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MainListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are protected, so this class in the same package can write them; each message
    // names the field being filled.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.idl_refresh, "field 'refreshLayout'", IDLRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
    target.topShadowLayer = Utils.findRequiredViewAsType(source, R.id.idl_top_shadow, "field 'topShadowLayer'", TopShadowLayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.topShadowLayer = null;

    // A null target is what the check at the top of unbind looks for.
    this.target = null;
  }
}
