/*
 * Shows the outcome of a payment. When an "orderId" extra is present, onCreate starts orderThread,
 * which runs an OrderInfoLoader holding this activity. refreshOrderInfo copies amountText,
 * statusText and orderIdText into the views. The seller-call item and the two buttons each get a
 * listener that holds this activity.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.view.SettingEntryItemView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class PayResultActivity extends BaseActivity{
	protected static final Logger logger = LoggerFactory.getLogger("PayResultActivity");
	/**
	 * When null, no loader thread starts and the views keep their layout defaults.
	 */
	String orderId;
	String amountText;
	String statusText;
	private TextView orderIdView;
	private TextView amountView;
	private TextView statusView;
	private SettingEntryItemView settingItem;
	private TextView firstButton;
	private TextView secondButton;
	LinearLayout container;
	String orderIdText;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("orderId");
		}
		setContentView(R.layout.activity_pay_result_legacy);


		if (orderId != null) {
			// The thread starts before findViewById assigns the views below, so refreshOrderInfo
			// must not run before onCreate has finished.
			orderThread.start();
		}
		container = (LinearLayout) findViewById(R.id.id_linearlayout);
		orderIdView = (TextView)findViewById(R.id.order_id);
		statusView = (TextView) findViewById(R.id.status);
		amountView = (TextView) findViewById(R.id.amount);
		settingItem = (SettingEntryItemView) findViewById(R.id.seller_call);
		firstButton = (TextView) findViewById(R.id.first_button);
		secondButton = (TextView) findViewById(R.id.second_button);


		settingItem.setOnClickListener(new SellerCallClickListener(this));

		firstButton.setOnClickListener(new FirstButtonClickListener(this));

		secondButton.setOnClickListener(new SecondButtonClickListener(this));
	}

	Handler handler = new PayResultHandler(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Built when the activity is constructed, like handler, so it exists when onCreate starts it;
	 * a Thread can be started only once.
	 */
	Thread orderThread = new Thread(new OrderInfoLoader(this));

    final void refreshOrderInfo() {
		String amountLabel = getResources().getString(2131231095);
		// orderIdView receives the first resource label plus amountText, and amountView receives
		// the second label, a full-width colon and orderIdText.
		orderIdView.setText(amountLabel + amountText);
		statusView.setText(statusText);
		String orderIdLabel = getResources().getString(2131231269) + "：" ;
		amountView.setText(orderIdLabel + orderIdText);
    }
}
