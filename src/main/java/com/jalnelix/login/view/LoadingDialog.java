/*
 * A dialog with a transparent style that shows a spinning image and an optional message. onCreate
 * inflates the layout and starts the rotation, and showMessage shows the dialog and then fills in
 * or hides the message text.
 */
package com.jalnelix.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.login.R;

public class LoadingDialog extends Dialog {
	private ImageView loadingImage;
	private TextView messageView;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public LoadingDialog(Context context) {
		super(context, R.style.transparent_Dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vd_login_process_dialog);
		loadingImage = (ImageView) findViewById(R.id.loadingimg);
		messageView = (TextView) findViewById(R.id.messagetv);
		Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
		loadingImage.startAnimation(rotate);
	}

	/**
	 * show() must come first because Dialog runs onCreate during its first show, and only then is
	 * messageView assigned; setting text before that would find the field null.
	 */
	public void showMessage(String message) {
		try {
			super.show();
			if(!TextUtils.isEmpty(message)){
				messageView.setText(message);
				messageView.setVisibility(View.VISIBLE);
			}else{
				// A null or empty message clears the text and takes the view out of the layout.
				messageView.setText("");
				messageView.setVisibility(View.GONE);
			}
		}catch(Exception e){
			// Any exception is printed and swallowed, so callers never see a failure to show.
			e.printStackTrace();
		}
	}
}
