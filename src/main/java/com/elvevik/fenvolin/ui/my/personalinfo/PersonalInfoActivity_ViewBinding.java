/*
 * Looks up the gender, nickname, birth date and avatar views in the source view, stores them in
 * the activity's fields and wires each click to the matching edit method; the toolbar is bound
 * without a listener. The four clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears the activity's fields, detaches the listeners and drops target, which
 * makes a second unbind throw.
 */
package com.elvevik.fenvolin.ui.my.personalinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

/**
 * This class is used by ButterKnife to inject views.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Becomes null after unbind; that null is what the guard in unbind tests.
   */
  protected T target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View genderView;
  private View nicknameView;
  private View birthDateView;
  private View headerView;

  /**
   * findRequiredView fails if an id is missing from source, so the layout must contain all five
   * views.
   */
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

     View view = Utils.findRequiredView(source, R.id.gender_edit_txt, "field 'genderTxt' and method 'modifyGender'");
    target.genderTxt = Utils.castView(view, R.id.gender_edit_txt, "field 'genderTxt'", TextView.class);
    genderView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a
    // double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_edit_txt, "field 'nicknameTxt' and method 'modifyNickname'");
    target.nicknameTxt = Utils.castView(view, R.id.nickname_edit_txt, "field 'nicknameTxt'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_of_birth_edit_txt, "field 'birthDateTxt' and method 'modifyDateOfBirth'");
    target.birthDateTxt = Utils.castView(view, R.id.date_of_birth_edit_txt, "field 'birthDateTxt'", TextView.class);
    birthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyDateOfBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'selectImg'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", ResizeDraweeView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImg();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.genderTxt = null;
    target.nicknameTxt = null;
    target.birthDateTxt = null;
    target.headerImg = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so a click after unbind no longer
    // reaches target.
    genderView.setOnClickListener(null);
    genderView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    headerView.setOnClickListener(null);
    headerView = null;

    this.target = null;
  }
}
