/*
 * Shared base for payment dialogs that show a payment's name and total, the chosen pay type, its
 * bank logo and an optional struck-through original price. Subclasses find the views, store
 * paymentInfo and payType, and then call bindData. bindData styles the pay-type row by
 * payType.sortOrder, and in most cases it falls back to resetPriceViews.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;
import com.qualator.lib.imagehunter.ImageHunter;

public abstract class AbstractPaymentDialog extends BaseDialog2 {

	protected TextView sumText;

	protected TextView messageText;

	protected TextView payTypeNameText;

	protected TextView payTypeInfoText;

	protected TextView originalPriceText;

	protected ImageView bankLogoView;

	protected PaymentInfo paymentInfo;

	protected PayTypeInfo payType;

	public AbstractPaymentDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Must run after the subclass sets its content view, because each id is looked up in that
	 * layout.
	 */
	protected void initViews() {
		sumText = (TextView) findViewById(R.id.pay_merge_payment_sum_text);
		messageText = (TextView) findViewById(R.id.pay_merge_payment_message_text);
		payTypeNameText = (TextView) findViewById(R.id.pay_merge_payment_pay_type_name_text);
		payTypeInfoText = (TextView) findViewById(R.id.pay_merge_payment_pay_type_info_text);
		originalPriceText = (TextView) findViewById(R.id.pay_merge_payment_original_price_text);
        bankLogoView = (ImageView) findViewById(R.id.pay_merge_payment_bank_logo_iv);
		// Paint.setFlags replaces the paint's whole flag set rather than adding to it.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}
	
	/**
	 * If either model is missing, no view is touched and the previous display stays.
	 */
	protected void bindData() {
		if (payType == null || paymentInfo == null)
			return;

		messageText.setText(paymentInfo.paymentName);
		// The default card logo shows while payType.subtitle loads, and it stays if loading fails.
		ImageHunter.getHunter(getContext())
                .setPlaceholder(R.mipmap.pay_default_bank_card_logo)
                .setError(R.mipmap.pay_default_bank_card_logo)
				.load(payType.subtitle)
				.into(bankLogoView);
		payTypeNameText.setText(payType.getDisplayName());
		// Any sortOrder other than 1, 2 or 3 falls to default; PayTypeDialog also refuses to
		// select type 2.
		switch (payType.sortOrder){
			case 1:{
				payTypeNameText.setTextColor(getContext().getResources().getColor(R.color.pay_gray04));
				// Only this branch can show two prices. With a non-empty iconUrl and title "9.00",
				// the total becomes pay_total_amount formatted with "9.00", and the struck-through
				// line gets paymentId formatted the same way.
				if (!TextUtils.isEmpty(payType.iconUrl)){
					if (!TextUtils.isEmpty(payType.channelType)) {
						payTypeInfoText.setText(payType.channelType);
						payTypeInfoText.setTextColor(getContext().getResources().getColor(R.color.pay_red00));
						payTypeInfoText.setVisibility(View.VISIBLE);
					} else {
						payTypeInfoText.setVisibility(View.GONE);
					}

					// If the title is empty, the total and original-price views keep what they
					// showed before.
					if (paymentInfo != null && !TextUtils.isEmpty(payType.title)) {
						sumText.setText(dialogContext.getString(R.string.pay_total_amount, payType.title));
						//显示原价
						originalPriceText.setText(dialogContext.getString(R.string.pay_total_amount, paymentInfo
								.paymentId));
						originalPriceText.setVisibility(View.VISIBLE);
					}
				}else{
					payTypeInfoText.setText("");
					payTypeInfoText.setVisibility(View.GONE);
					resetPriceViews();
				}
				break;
			}
			case 2:{
				payTypeNameText.setTextColor(getContext().getResources().getColor(R.color.pay_gray14));
				if (!TextUtils.isEmpty(payType.channelType)) {
					payTypeInfoText.setText(payType.channelType);
					payTypeInfoText.setTextColor(getContext().getResources().getColor(R.color.pay_gray14));
					payTypeInfoText.setVisibility(View.VISIBLE);
				} else {
					payTypeInfoText.setVisibility(View.GONE);
				}
				resetPriceViews();
				break;
			}
			case 3:{
				payTypeNameText.setTextColor(getContext().getResources().getColor(R.color.pay_gray04));
				if (!TextUtils.isEmpty(payType.channelType)) {
					payTypeInfoText.setText(payType.channelType);
					payTypeInfoText.setTextColor(getContext().getResources().getColor(R.color.pay_red00));
					payTypeInfoText.setVisibility(View.VISIBLE);
				} else {
					payTypeInfoText.setVisibility(View.GONE);
				}
				resetPriceViews();
				break;
			}
			default:
				payTypeNameText.setTextColor(getContext().getResources().getColor(R.color.pay_gray04));
				payTypeInfoText.setText("");
				payTypeInfoText.setVisibility(View.GONE);
				resetPriceViews();
		}
	}

	/**
	 * 恢复价钱显示
	 */
	private void resetPriceViews() {
		// Undoes the two-price display of sortOrder 1, which matters when the same dialog is
		// rebound to another pay type.
		originalPriceText.setText("");
		originalPriceText.setVisibility(View.GONE);
		if(paymentInfo != null) {
			sumText.setText(dialogContext.getString(R.string.pay_total_amount, paymentInfo.paymentId));
		}
	}

}
