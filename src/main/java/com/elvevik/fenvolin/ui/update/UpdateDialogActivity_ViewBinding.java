/*
 * Connects UpdateDialogActivity's fields and click handlers to views found under a source view,
 * and undoes this in unbind. The constructor looks up each id, stores the views on the target, and
 * wires the four clickable ids to the activity's handlers through debouncing listeners. The
 * clickable views are also kept in private fields so unbind can detach their listeners. Unbind
 * then clears target, so a second call throws.
 */
package com.elvevik.fenvolin.ui.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class UpdateDialogActivity_ViewBinding<T extends UpdateDialogActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the already-cleared marker.
   */
  protected T target;

  private View viewForceUpdate;

  private View viewIconClose;

  /**
   * The two regular-layout buttons have no field on the target, so this field and the next are the
   * only references unbind can use to clear their listeners.
   */
  private View viewCommonUpdate;

  private View viewCommonCancel;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public UpdateDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string passed to each lookup names the field or method in the error raised
    // when the id is absent from source.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", UpdateProgressBar.class);
    target.forceUpdateView = Utils.findRequiredView(source, R.id.forceupdate_ll, "field 'forceUpdateView'");
    target.commonUpdateView = Utils.findRequiredView(source, R.id.commonupdate_ll, "field 'commonUpdateView'");
    view = Utils.findRequiredView(source, R.id.force_update, "field 'btnForceUpdate' and method 'onForceUpdate'");
    target.btnForceUpdate = view;
    viewForceUpdate = view;
    // DebouncingOnClickListener ignores a click that comes before the debounce resets, so a rapid
    // double tap runs onForceUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForceUpdate();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "field 'iconClose' and method 'onIconCancel'");
    target.iconClose = view;
    viewIconClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.commonupdate_update, "method 'onCommonUpdate'");
    viewCommonUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.commonupdate_cancel, "method 'onCommonCancel'");
    viewCommonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.forceUpdateView = null;
    target.commonUpdateView = null;
    target.btnForceUpdate = null;
    target.tvDescription = null;
    target.iconClose = null;

    // Listeners are removed as well as fields nulled, because the views could otherwise still call
    // into a target whose fields are now null.
    viewForceUpdate.setOnClickListener(null);
    viewForceUpdate = null;
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewCommonUpdate.setOnClickListener(null);
    viewCommonUpdate = null;
    viewCommonCancel.setOnClickListener(null);
    viewCommonCancel = null;

    this.target = null;
  }
}
