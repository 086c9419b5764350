/*
 * Binds MainActivity's views from a root view by id and routes avatar clicks to onAvatarClick;
 * unbind undoes all of it. Each lookup throws if the view is missing or has the wrong type, naming
 * the field in the message. After unbind, target is null and a second call throws
 * IllegalStateException.
 */
package com.elvevik.fenvolin.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View avatarView;

  static {
    // 永不执行，仅保留对 Predicate 的引用
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tblIndicator = Utils.findRequiredViewAsType(source, R.id.lg_tbl_indicator, "field 'tblIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.messageDot = Utils.findRequiredView(source, R.id.message_dot, "field 'messageDot'");
    // One lookup serves both the avatarIV field and the click handler; avatarView keeps it so
    // unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarIV' and method 'onAvatarClick'");
    target.avatarIV = Utils.castView(view, R.id.avatar, "field 'avatarIV'", ResizeDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens
    // MyIndexActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick();
      }
    });
    target.tbrTitle = Utils.findRequiredViewAsType(source, R.id.lg_tbr_title, "field 'tbrTitle'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tblIndicator = null;
    target.viewPager = null;
    target.messageDot = null;
    target.avatarIV = null;
    target.tbrTitle = null;

    // Removing the listener drops its reference to the target.
    avatarView.setOnClickListener(null);
    avatarView = null;

    this.target = null;
  }
}
