/*
 * Handles the password step of a payment. initLayout connects the on-screen keyboard to the
 * password field, and the field reports completion to onInputComplete, which passes the password
 * to the PasswordCallback. bindPayment stores the payment and pay type in inherited fields, then
 * calls bindData. The close view, the back key and the pay-type container each route to the
 * callback. setCallback must be called before any input or click arrives, because only onBack
 * checks for null.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;
import com.fenvolin.payment.util.ThemeUtils;
import com.fenvolin.payment.view.KeyBoardView;
import com.fenvolin.payment.widget.PasswordInputEditText;

public class PasswordDialog extends AbstractPaymentDialog implements PasswordInputEditText.PasswordInputListener {

	private static final Logger2 logger = LoggerFactory.getLogger("PasswordDialog");

	private PasswordInputEditText passwordInput;

	private PasswordCallback callback;

	public static PasswordDialog initWindow(Context context) {
		int theme = ThemeUtils.getPayDialogStyle(context.getTheme());
		return new PasswordDialog(context, theme);
	}

	public PasswordDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.pay_password_dialog_layout);
		passwordInput = (PasswordInputEditText) findViewById(R.id.sdk_password_input_view);
		// With the dialog as the input's listener, completion and clearing events arrive in
		// onInputComplete and onInputCleared.
		passwordInput.setPasswordInputListener(this);
		initViews();
		RelativeLayout chooseMoreCard = (RelativeLayout) findViewById(R.id.pay_merge_payment_pay_type_container);
		chooseMoreCard.setOnClickListener(new ChooseCardClickListener());

		KeyBoardView keyBoardView = (KeyBoardView) findViewById(R.id.sdk_key_board);
		// Keys pressed on the keyboard view go straight to passwordInput.
		keyBoardView.setKeyListener(passwordInput);

		View imageCancel = findViewById(R.id.sdk_password_dialog_close);
		imageCancel.setOnClickListener(new CloseClickListener());
	}
	
	public PasswordDialog bindPayment(PaymentInfo paymentInfo, PayTypeInfo payTypeInfo) {
		this.paymentInfo = paymentInfo;
		this.payType = payTypeInfo;
		bindData();
		return this;
	}

	@Override
	protected void onBack() {
		if (callback != null) {
			callback.onClose();
		}
	}

	@Override
	protected void onEvent(int eventPath) {
		super.onEvent(eventPath);
		// Path 10006 sends a fixed string to AnalysisAgent.onActivityPause. Other positive paths
		// do nothing beyond the base hook.
		if (eventPath == 10006) {
			AnalysisAgent.onActivityPause(getContext(), "a68b3f.0fg9iqc4.0.0");
		}
	}

	public PasswordDialog setPublicKey(String publicKeyStr) {
		passwordInput.setPublicKey(publicKeyStr);
		return this;
	}
	
	public PasswordDialog setCallback(PasswordCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public void hide() {
		// The field is cleared before dismissing, so a dialog shown again starts empty. Dismissing
		// also runs the event-path handling.
		clearPassword();
		dismiss();
	}

	public void clearPassword() {
		passwordInput.clearPassword();
	}

	@Override
	protected void setupWindow() {

		// Fills the screen rather than using the base 85% width.
		Window win = getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		win.setAttributes(lp);
	}

	@Override
	public void onInputComplete(String password) {
		logger.debug("onInputComplelte()");
		callback.onPassword(password);
	}

	@Override
	public void onInputCleared() {
	}

	private class CloseClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			callback.onClose();
		}

	}
	
	private class ChooseCardClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			callback.onChooseCard();
		}
		
	}

	public static interface PasswordCallback {

		void onClose();

		void onPassword(String password);

		void onChooseCard();
	}

}
