/*
 * Butter Knife binding for VideoActivity: the constructor finds the required idl_player_view in
 * the source view and assigns it to the target's playerView, and unbind clears that field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.common.player.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.player.view.PlayerView;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  public VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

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
