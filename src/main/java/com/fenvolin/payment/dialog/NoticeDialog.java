/*
 * Notice dialog with an image, title, content text and one right-hand button. initLayout runs from
 * the base constructor and looks up the views, so the setters can be called right after the
 * factory returns. setContent, setImage and setRightButton each make their view visible when they
 * apply a value.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ThemeUtils;

/**
 * 提示对话框
 */
public class NoticeDialog extends BaseDialog2 {

	private ImageView imageView;
	private TextView leftButton;
	private TextView rightButton;
	private TextView titleView;
	private TextView contentView;
	private View.OnClickListener rightListener;

	public static NoticeDialog initWindow(Context context) {
		int theme = ThemeUtils.getPayNormalDialogStyle(context.getTheme());
		return new NoticeDialog(context, theme);
	}

	public NoticeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void initLayout() {
		// The base constructor has already made the same call before initLayout runs.
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.pay_dialog_notice_layout);
		
		leftButton = (TextView) findViewById(R.id.dlg_left_btn);
		rightButton = (TextView) findViewById(R.id.dlg_right_btn);

		titleView = (TextView) findViewById(R.id.sdk_warn_dialog_title);
		contentView = (TextView) findViewById(R.id.text_dialog_context);
		imageView = (ImageView) findViewById(R.id.iv_dialog_img);
	}

	@Override
	protected void onBack() {

	}

	/**
	 * Resolves the string through dialogContext, then applies the same visibility and click setup.
	 */
	public NoticeDialog setRightButton(int resId, View.OnClickListener listener) {
		setRightButton(dialogContext.getResources().getString(resId), listener);
		return this;
	}

	public NoticeDialog setRightButton(String res, View.OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(res);
		rightListener = listener;
		// The wrapper calls the stored listener with no null check and then dismisses, so a
		// non-null listener is required.
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightListener.onClick(v);
				// 点击之后，自动关闭对话框
				dismiss();
			}
		});
		return this;
	}

	@Override
	public void setTitle(int resId) {
		titleView.setText(dialogContext.getResources().getString(resId));
	}

	public void setContent(String content) {
		// Null or empty content is ignored, and the previous text and visibility stay as they
		// were.
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
			contentView.setVisibility(View.VISIBLE);
		}
	}

	public void setContent(int contentRes) {
		setContent(getContext().getString(contentRes));
	}

	public void setImage(int imgRes) {
		imageView.setImageResource(imgRes);
		imageView.setVisibility(View.VISIBLE);
	}
}
