/*
 * Connects a MyIndexActivity to the views inside a given root. The constructor looks up each view
 * by id, stores the ones the activity keeps as fields, and attaches debounced click listeners that
 * forward to the activity's navigation methods. Views that only take clicks are held in private
 * fields of this binding so that unbind can detach their listeners later. unbind must be called at
 * most once: it nulls the activity's view fields, clears every listener and drops the target.
 */
package com.elvevik.fenvolin.ui.my.index;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class MyIndexActivity_ViewBinding<T extends MyIndexActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks a repeated unbind.
   */
  protected T target;

  /**
   * This field and the seven below it hold clicked views only so unbind can remove their
   * listeners; the activity never sees them.
   */
  private View nicknameView;

  private View msgTrView;

  private View collectionTrView;

  private View activityTrView;

  private View headerImgView;

  private View hisOrderLayoutView;

  private View backView;

  private View settingView;

  public MyIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that view.
    view = Utils.findRequiredView(source, R.id.nickname_txt, "field 'nicknameTxt' and method 'onClickNickName'");
    // The same view is cast into a TextView field and also given a click listener, so the nickname
    // text and its tap handler share one view.
    target.nicknameTxt = Utils.castView(view, R.id.nickname_txt, "field 'nicknameTxt'", TextView.class);
    nicknameView = view;
    // The debouncing listener ignores further clicks until a task it posts after the first click
    // has run, so a burst of taps does not call onClickNickName repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNickName();
      }
    });
    target.msgCountTxt = Utils.findRequiredViewAsType(source, R.id.message_count_txt, "field 'msgCountTxt'", TextView.class);
    target.collectionCountTxt = Utils.findRequiredViewAsType(source, R.id.collection_count_txt, "field 'collectionCountTxt'", TextView.class);
    target.activityCountTxt = Utils.findRequiredViewAsType(source, R.id.activity_not_yet_attended_count_txt, "field 'activityCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'jumpToPersonalInfo'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", ResizeDraweeView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_his_order_layout, "field 'hisOrderView' and method 'jumpToFenvolinOrder'");
    // The order layout is kept as a plain View with no cast, since the field accepts any view.
    target.hisOrderView = view;
    hisOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFenvolinOrder();
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.content_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.back, "field 'bottomView' and method 'back'");
    // The back button's view is stored on the activity as bottomView, while its clicks call
    // back().
    target.bottomView = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.placeHolderView = Utils.findRequiredView(source, R.id.place_holder_view, "field 'placeHolderView'");
    // castView checks the type, so the view with this id must be a SwipeLinearLayout or binding
    // fails here.
    target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_my, "field 'swipeLinearLayout'", SwipeLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // These four rows are bound only for their clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.msg_tr, "method 'jumpToMessages'");
    msgTrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMessages();
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_tr, "method 'jumpToCollections'");
    collectionTrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCollections();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_tr, "method 'jumpToActivities'");
    activityTrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'jumpToSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSetting();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nicknameTxt = null;
    target.msgCountTxt = null;
    target.collectionCountTxt = null;
    target.activityCountTxt = null;
    target.headerImg = null;
    target.hisOrderView = null;
    target.topView = null;
    target.bottomView = null;
    target.placeHolderView = null;
    target.swipeLinearLayout = null;
    target.scrollView = null;

      // Removing the listeners drops the views' references to the anonymous listeners, each of
      // which holds the activity.
      nicknameView.setOnClickListener(null);
      nicknameView = null;
      headerImgView.setOnClickListener(null);
      headerImgView = null;
      hisOrderLayoutView.setOnClickListener(null);
      hisOrderLayoutView = null;
      backView.setOnClickListener(null);
      backView = null;
      msgTrView.setOnClickListener(null);
      msgTrView = null;
      collectionTrView.setOnClickListener(null);
      collectionTrView = null;
      activityTrView.setOnClickListener(null);
      activityTrView = null;
      settingView.setOnClickListener(null);
      settingView = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
