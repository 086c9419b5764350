/*
 * Connects a DetailsVideoViewHolder to its layout by finding playerView by id. unbind clears that
 * field and throws if it is called twice.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.jalnelix.android.lib.vdplayer.view.PlayerView;

/**
 * View注解辅助类
 */
public class DetailsVideoViewHolder_ViewBinding<T extends DetailsVideoViewHolder> implements Unbinder {
  protected T target;

  public DetailsVideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a PlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.idl_player_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerView = null;

    this.target = null;
  }
}
