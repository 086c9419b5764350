/*
 * Handles the confirmation step of a payment. It shows the sum, a message, the pay type name and
 * details, a bank logo, and a struck-through original price. initLayout stores these views in
 * fields inherited from AbstractPaymentDialog, and bindPayment sets the payment and pay type, then
 * calls bindData. The next button, the close view and the pay-type container each call the
 * ConfirmCallback. The back key calls onClose only when a callback is set.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;
import com.fenvolin.payment.util.ThemeUtils;

public class PaymentConfirmDialog extends AbstractPaymentDialog {

	private static final Logger2 logger = LoggerFactory.getLogger("PaymentConfirmDialog");

	private Button confirmButton;

	private ConfirmCallback callback;

	public void setCallback(ConfirmCallback callback) {
		this.callback = callback;
	}

	public static PaymentConfirmDialog initWindow(Context context) {
		int theme = ThemeUtils.getPayDialogStyle(context.getTheme());
		return new PaymentConfirmDialog(context, theme);
	}

	public PaymentConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.pay_payment_confirm_dialog);
		sumText = (TextView) findViewById(R.id.pay_merge_payment_sum_text);
		messageText = (TextView) findViewById(R.id.pay_merge_payment_message_text);
		payTypeNameText = (TextView) findViewById(R.id.pay_merge_payment_pay_type_name_text);
		payTypeInfoText = (TextView) findViewById(R.id.pay_merge_payment_pay_type_info_text);
		originalPriceText = (TextView) findViewById(R.id.pay_merge_payment_original_price_text);
		bankLogoView = (ImageView) findViewById(R.id.pay_merge_payment_bank_logo_iv);
		// setFlags replaces every paint flag with strike-through alone, so flags already on the
		// paint are cleared.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		RelativeLayout chooseMoreCard = (RelativeLayout) findViewById(R.id.pay_merge_payment_pay_type_container);
		chooseMoreCard.setOnClickListener(new ChooseCardClickListener());

		View imageCancel = findViewById(R.id.pay_img_confirm_dialog_close);
		imageCancel.setOnClickListener(new CancelClickListener());

		confirmButton = (Button) findViewById(R.id.pay_btn_confirm_dialog_next_step);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// There is no null check here, so setCallback must run before the button can be
				// pressed.
				callback.onNext();
			}

		});
	}

	@Override
	protected void onBack() {
		if (callback != null)
			callback.onClose();
	}

	@Override
	protected void onEvent(int eventPath) {
		super.onEvent(eventPath);
		// Only path 10007 sends its fixed string to AnalysisAgent.onActivityPause.
		if (eventPath == 10007) {
			AnalysisAgent.onActivityPause(getContext(), "a68b3f.j0betgmx.0.0");
		}
	}

	/**
	 * Assigns both fields before calling bindData, and returns this for chaining.
	 */
	public PaymentConfirmDialog bindPayment(PaymentInfo paymentInfo, PayTypeInfo payTypeInfo) {
		this.paymentInfo = paymentInfo;
		this.payType = payTypeInfo;
		bindData();
		return this;
	}

	@Override
	public void hide() {
		// hide is redirected to dismiss, so the event path reaches onEvent instead of the window
		// only being hidden.
		dismiss();
	}

	@Override
	protected void setupWindow() {
		Window win = getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Fills the screen rather than using the base 85% width.
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		win.setAttributes(lp);
	}

	private class CancelClickListener implements View.OnClickListener {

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

	public static interface ConfirmCallback {

		void onClose();

		void onNext();

		void onChooseCard();

	}
}
