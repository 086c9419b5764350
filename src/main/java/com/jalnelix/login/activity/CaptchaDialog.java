/*
 * Dialog that shows a captcha picture, a message and a code input, and passes the typed code or a
 * refresh request to a CaptchaListener. Setters may be called before the dialog is shown.
 * setMessage keeps its text in a field, and initViews applies it once onCreate has inflated the
 * layout. setRiskyIcon and setPicSource do nothing until the views exist. Cancel dismisses the
 * dialog itself, while submit and refresh leave it open and only call the listener.
 */
package com.jalnelix.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelix.login.R;

/**
 * 图形验证码
 */
public class CaptchaDialog extends Dialog implements View.OnClickListener {
  /**
   * Receives the typed code on submit and any refresh request; while it is null those two buttons
   * do nothing.
   */
  private CaptchaListener listener;
  private TextView messageView;
  private TextView cancelView;
  private TextView submitView;
  private ImageView picView;
  private ImageView refreshView;
  private Bundle args;
  private String message;
  private EditText codeInput;

  public void setListener(CaptchaListener listener) {
    this.listener = listener;
  }

  public CaptchaDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public CaptchaDialog setRiskyIcon(){
    if(picView != null) {
      picView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.vd_login_risky_login));
    }
    return this;
  }

  public CaptchaDialog setMessage(String message) {
    this.message = message;
    if(messageView != null) {
      messageView.setText(message);
    }
    return this;
  }

  /**
   * Decodes on the caller's thread and posts only the setImageBitmap call to the view's queue, so
   * it can be called off the main thread. It does nothing for null bytes or before onCreate has
   * found the views. BitmapFactory returns null for bytes it cannot decode, which leaves the view
   * with no image.
   */
  public void setPicSource(byte[] encodeSource){
    if (encodeSource != null && picView != null) {
      final Bitmap code  = BitmapFactory.decodeByteArray(encodeSource,0, encodeSource.length);
      picView.post(new Runnable() {
        @Override
        public void run() {
          picView.setImageBitmap(code);
        }
      });
    }
  }

  /**
   * Shows the loading picture again while a new captcha is fetched.
   */
  public void resetImage() {
    if (picView != null) {
      picView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.vd_login_pic_loading));
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before initViews looks up views, and the views must exist before
    // bindListeners attaches handlers to them.
    setLayout();
    initViews();
    bindListeners();
  }

  /**
   * 设置弹窗布局
   */
  private void setLayout() {
    this.setContentView(R.layout.vd_login_dialog_pic_risky);
  }

  /**
   * 设置监听器
   */
  private void bindListeners() {
    cancelView.setOnClickListener(this);
    submitView.setOnClickListener(this);
    refreshView.setOnClickListener(this);
  }

  /**
   * 初始化控件并赋值
   */
  private void initViews() {
    messageView = (TextView) findViewById(R.id.message);
    cancelView = (TextView) findViewById(R.id.cancel);
    submitView = (TextView) findViewById(R.id.submit);
    picView = (ImageView) findViewById(R.id.pic);
    refreshView = (ImageView) findViewById(R.id.refresh);
    codeInput = (EditText) findViewById(R.id.code);

    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
    if (args != null && args.getByteArray("pic_code") != null) {
      byte[] encodeSource = args.getByteArray("pic_code");
      if (encodeSource != null) {
        Bitmap code = BitmapFactory.decodeByteArray(encodeSource, 0, encodeSource.length);
        picView.setImageBitmap(code);
      }
    }
    // This runs after the optional picture above, so the risky icon is what the image view shows
    // when the dialog first appears.
    picView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.vd_login_risky_login));
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.cancel) {
      dismiss();
    } else if (id == R.id.submit) {
      // The dialog does not dismiss itself on submit or refresh; only cancel closes it here.
      if (listener != null) {
        listener.onSubmit(codeInput.getText().toString());
      }
    } else if (id == R.id.refresh && listener != null) {
      listener.onRefresh();
    }
  }

  public interface CaptchaListener {
    void onSubmit(String code);
    void onRefresh();
  }
}
