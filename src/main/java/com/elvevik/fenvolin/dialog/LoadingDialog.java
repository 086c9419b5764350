/*
 * Shows a modal loading spinner with an optional message. onCreate inflates the layout and keeps
 * its views. showWithMessage shows the dialog before touching messageView, so that onCreate has
 * run on the first show. The spinner animation restarts each time the window gains or loses focus.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class LoadingDialog extends Dialog {

	private ImageView loadingImage;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.customerDialogStyle);
	}

	/** Shows the dialog with message (as showWithMessage). */
	public void setMessage(String message) {
		showWithMessage(message);
	}

	public void showWithMessage(String message) {
		super.show();
		// A null or empty message clears and hides the text view, so only the spinner shows.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setText("");
			messageView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading_page);
		loadingImage = (ImageView) super.findViewById(R.id.loadingImageView);
		messageView = (TextView) super.findViewById(R.id.messageTextView);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Loaded anew on every focus change, so each gain or loss of focus starts the spin from
		// the beginning.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
		loadingImage.startAnimation(animation);
	}
}
