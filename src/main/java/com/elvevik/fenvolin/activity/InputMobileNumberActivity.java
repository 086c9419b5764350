/*
 * Collects a mobile number and a country code, then hands them to the reset-password or
 * registration screen chosen by the "type" extra. onCreate wires the views and click handling,
 * then updateTitle adapts the title and the code container to the mode. Tapping next checks the
 * input and the network and starts the target screen with request 100. Tapping the code opens a
 * country picker with request 101. onActivityResult closes this screen with RESULT_OK once the
 * target succeeds, or shows the picked code.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.util.NetworkUtils;
import com.jalnelix.login.activity.SelectCountryActivity;

public class InputMobileNumberActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView countryCodeView;
	private EditText phoneEdit;
	private View nextButton;
	// 0: 重置密码, 1: 注册
	private int mode = 0;
	private View agreementView;
	private ViewGroup codeContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputmobilenum);
		countryCodeView = (TextView) findViewById(R.id.input_mobile_phone_code);
		phoneEdit = (EditText) findViewById(R.id.input_mobile_phone_number);
		nextButton = findViewById(R.id.btn_next_step);
		nextButton.setOnClickListener(this);
		countryCodeView.setOnClickListener(this);
		if (getIntent() != null) {
			mode = getIntent().getIntExtra("type", 0);
		}
		agreementView = findViewById(R.id.txt_agreement);
		codeContainer = (ViewGroup) findViewById(R.id.container_code);
		agreementView.setOnClickListener(this);
		findViewById(R.id.titlebar_back).setOnClickListener(this);

		updateTitle();
	}

	// 根据模式设置标题
	private void updateTitle() {
		String title = getString(R.string.input_mobile_number_title);
		// Hiding first means any mode other than 0 or 1 keeps the reset title with the container
		// hidden.
		codeContainer.setVisibility(View.GONE);
		switch (mode) {
		case 0:
			title = getString(R.string.input_mobile_number_title);
			codeContainer.setVisibility(View.GONE);
			break;
		case 1:
			title = getString(R.string.input_register_mobile_number_title);
			codeContainer.setVisibility(View.VISIBLE);
			break;
		}
		TextView titleView = ((TextView) findViewById(R.id.titlebar_text));
		titleView.setText(title);
	}

	private void openAgreement() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", "http://common.m.mallapp.example/login/reg.html");
		intent.putExtra("title", "用户服务协议");
		intent.putExtra("method", "get");
		startActivity(intent);
	}

	private void submitNumber() {
		Editable userPhone = phoneEdit.getText();
	    String code = countryCodeView.getText().toString();
		// 提交手机号，需要输入提交的手机号,区号
		if (TextUtils.isEmpty(userPhone)) {
		    AppUtil.makeToast(this, getString(R.string.submit_phone_cant_be_null),
              Toast.LENGTH_SHORT).show();
		} else {
		    //检测网络
		    if(!NetworkUtils.isNetworkAvailable(this)){
		        // The network is checked only after the number is known to be non-empty, and a
		        // failed check returns before any screen starts.
		        AppUtil.makeToast(this, getString(R.string.network_not_avaiable),
		                Toast.LENGTH_SHORT).show();
		        return;
		    }
			// Stays null for modes other than 0 or 1, so nothing is started.
			Intent intent = null;
			switch (mode) {
			case 0:
				intent = new Intent(this, ResetPasswordActivity.class);
				break;
			case 1:
				intent = new Intent(this, RegisterActivity.class);
				break;
			}
			// Drops the first character of the code text and appends a dash, so "+47" with phone
			// "12345678" gives "47-12345678". The code text must hold at least one character, or
			// subSequence throws.
			String mobile = countryCodeView.getText()
					.subSequence(1, countryCodeView.getText().length())
					.toString() + "-";
			if (intent != null) {
				intent.putExtra("shouldEnterVeritify", true);
				intent.putExtra("mobilenum", mobile
						+ userPhone.toString());
				startActivityForResult(intent, 100);
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btn_next_step) {
			submitNumber();

		} else if (id == R.id.input_mobile_phone_code) {
			Intent it = new Intent(this, SelectCountryActivity.class);
			startActivityForResult(it, 101);

		} else if (id == R.id.txt_agreement) {
			openAgreement();

		} else if (id == R.id.titlebar_back) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				// Passes success back to this screen's caller, so the whole flow closes together.
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 101:
			if (resultCode == RESULT_OK && data != null) {
				// Replaces the shown code with the picker's "code" extra, whose first character
				// submitNumber later drops.
				countryCodeView.setText(data
						.getStringExtra("code"));
			}
			break;
		}
	}
}
