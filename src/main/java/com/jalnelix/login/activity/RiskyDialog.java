/*
 * Dialog that warns about a flagged account, with a cancel button that closes it and a reset
 * button whose click goes to a RiskyDialogListener. Text given to setMessage or setResetText
 * before the dialog is shown is kept in fields, and initViews applies it after onCreate inflates
 * the layout. Later calls update the views directly. onCreate has to set the layout, find the
 * views and then attach handlers, in that order.
 */
package com.jalnelix.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnelix.login.R;

/**
 * 风控帐号提示
 */
public class RiskyDialog extends Dialog implements View.OnClickListener {
  private RiskyDialogListener listener;
  private TextView messageView;
  private String message;

  private String cancelText;
  private TextView cancelView;

  private String resetText;
  private TextView resetView;

  public void setListener(RiskyDialogListener listener) {
    this.listener = listener;
  }

  public RiskyDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public RiskyDialog setMessage(String message) {
    this.message = message;
    if(messageView != null) {
      messageView.setText(message);
    }
    return this;
  }

  public RiskyDialog setResetText(String resetText) {
    this.resetText = resetText;
    if(resetView != null) {
      resetView.setText(resetText);
    }
    return this;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setLayout();
    initViews();
    bindListeners();
  }

  /**
   * 设置弹窗布局
   */
  private void setLayout() {
    this.setContentView(R.layout.vd_login_dialog_risky);
  }

  /**
   * 设置监听器
   */
  private void bindListeners() {
    cancelView.setOnClickListener(this);
    resetView.setOnClickListener(this);
  }

  /**
   * 初始化控件并赋值
   */
  private void initViews() {
    messageView = (TextView) findViewById(R.id.message);
    cancelView = (TextView) findViewById(R.id.cancel);
    resetView = (TextView) findViewById(R.id.reset);

    // Empty or null text keeps whatever the layout defines for that view.
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
    if (!TextUtils.isEmpty(cancelText)) {
      cancelView.setText(cancelText);
    }
    if (!TextUtils.isEmpty(resetText)) {
      resetView.setText(resetText);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.cancel) {
      dismiss();
    } else if (id == R.id.reset && listener != null) {
      listener.onReset();
    }
  }

  public interface RiskyDialogListener {
    void onReset();
  }
}
