/*
 * Runs a password-reset screen built the same way as registration: it requests a check code on
 * opening, runs a 60-second resend countdown, and then sends the code, two hashes of the new
 * password and the phone number. Requests are tagged 100 for the reset and 101 for the code, and
 * onRequestSuccess and onRequestFailed route replies by that tag. The countdown state lives in
 * countdownSeconds and advances through the handler's delayed message 0. A reply with its success
 * flag set and an account stores the account, shows a confirmation toast and finishes with
 * RESULT_OK.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.util.PasswordHasher;
import com.elvevik.fenvolin.request.GetCheckCodeRequest;
import com.elvevik.fenvolin.request.ResetPasswordRequest;
import com.elvevik.fenvolin.request.ResetPasswordRequest.ResetPasswordInfo;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeInput;
	private View sendCodeButton;
	private TextView countdownText;
	private EditText passwordInput;
	private View submitButton;

	private LoadingDialog loadingDialog;
	private ConfirmDialog messageDialog;

	/**
	 * Remaining seconds before resending is allowed; a value of zero or below unlocks the send
	 * controls. Package visibility lets other classes in this package access it.
	 */
	int countdownSeconds = 60;
	/**
	 * Target of the one-second what-0 ticks posted by updateCountdown.
	 */
	private Handler countdownHandler = new ResetPasswordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903080);
		loadingDialog = new LoadingDialog(this);
		messageDialog = new ConfirmDialog(this);
        codeInput = (EditText) findViewById(R.id.checkcode);
        passwordInput = (EditText) findViewById(R.id.password);
        submitButton = findViewById(R.id.submit);
        sendCodeButton = findViewById(R.id.get_code);
        countdownText = (TextView) findViewById(R.id.countdown);

        // All click listeners are attached before requestCheckCode, because attaching a listener
        // makes the view clickable and would cancel the countdown's setClickable(false).
        findViewById(R.id.back).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
		countdownText.setOnClickListener(this);

        // Caps typed input at 20 characters, matching the maximum enforced in submitPasswordReset.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

		requestCheckCode();
    }

	/**
	 * Above zero, it shows the seconds left, disables the send button and schedules one more tick
	 * in 1000 ms. At zero or below, it shows the resend label, enables the button and schedules
	 * nothing, which ends the tick chain.
	 */
	final void updateCountdown() {
		if (countdownSeconds<=0) {
			countdownText.setText(2131099753);
			countdownText.setTextColor(getResources().getColor(2131492914));
			sendCodeButton.setClickable(true);
		} else {
			countdownText.setText("重新发送（" + countdownSeconds + "s）");
			countdownText.setTextColor(getResources().getColor(2131492916));
			sendCodeButton.setClickable(false);
			countdownHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	private void requestCheckCode() {
		final Message msg = getRequestHandler().obtainMessage(101);
		Map<String, String> params = new HashMap<String, String>();
		// The intent's mobilenum extra wins; otherwise the stored account's phone is used. With
		// neither, the request goes out without phoneNumber.
		String mobileNum = getIntent().getStringExtra("mobilenum");
		if (TextUtils.isEmpty(mobileNum)) {
			Account userInfo = AccountManager.getInstance().getAccount(this);
			if (userInfo!=null) {
				mobileNum = userInfo.phone;
			}
		}
        if (!TextUtils.isEmpty(mobileNum)) {
            params.put("phoneNumber", mobileNum);
        }
		new GetCheckCodeRequest(this, params, msg).execute();
        // The countdown starts as soon as the request is sent; a failed or false reply resets it
        // to zero via onCountdownTimeout.
        countdownSeconds = 60;
        updateCountdown();
	}

    /**
     * Validation runs code, then password presence, then length from 6 to 20 inclusive, and
     * returns after the first toast. A 21-character value could only reach the length check if the
     * input filter were bypassed.
     */
    private void submitPasswordReset() {
        Editable code = codeInput.getText();
        if (TextUtils.isEmpty(code)) {
            AppUtil.makeToast(this, getString(2131099745), Toast.LENGTH_SHORT).show();
            return;
        }
        Editable password = passwordInput.getText();
        if (TextUtils.isEmpty(password)) {
            AppUtil.makeToast(this, getString(2131099748), Toast.LENGTH_SHORT).show();
            return;
        }
		if(password.toString().length()<6  || password.toString().length()>20){
            AppUtil.makeToast(this, getString(2131099749), Toast.LENGTH_SHORT).show();
            return;
		}
        final Message msg = getRequestHandler().obtainMessage(100);
        Map<String, String> params = new HashMap<String, String>();
        String pwd = password.toString();
        // The typed password is not sent itself; both fields are derived from it by
        // PasswordHasher.
        params.put("passwd", PasswordHasher.hash(pwd));
        params.put("passwd2", PasswordHasher.hashSecondary(pwd));
        params.put("code", code.toString());
        String mobileNum = getIntent().getStringExtra("mobilenum");
        if (TextUtils.isEmpty(mobileNum)) {
            Account userInfo = AccountManager.getInstance().getAccount(this);
            if (userInfo!=null) {
                mobileNum = userInfo.phone;
            }
        }
        if (!TextUtils.isEmpty(mobileNum)) {
            params.put("phoneNumber", mobileNum);
        }
        ResetPasswordRequest request = new ResetPasswordRequest(this, params, msg);
        // The loading dialog opened here is closed by both handleResetResult and
        // handleResetFailure.
        loadingDialog.showWithMessage(getString(2131099913));
        request.execute();
    }

    private void handleResetResult(ResetPasswordInfo result) {
        loadingDialog.dismiss();
        // Success here depends on the reply's success flag plus a non-null account, not on the
        // status code. Status 20028 has its own message, and everything else shows the general
        // failure text.
        if (result.success && result.account!=null) {
			AccountManager.getInstance().saveAccount(this,result.account);
            AppUtil.makeToast(this, getString(2131099757), Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
            finish();
		} else if (result.status==20028){
            messageDialog.setMessage(getString(2131099754)).show();
		} else {
            messageDialog.setMessage(getString(2131099755)).show();
		}
    }

    private void handleResetFailure() {
        loadingDialog.dismiss();
        AppUtil.makeToast(this, getString(2131099755), Toast.LENGTH_SHORT).show();
    }

	private void handleCodeResult(boolean result) {
		// A false answer to the code request unlocks resending immediately.
		if (!result) {
			onCountdownTimeout();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every queued what-0 tick before nulling the handler reference.
		countdownHandler.removeMessages(0);
		countdownHandler = null;
	}

	/**
	 * Zeroing the countdown and redrawing re-enables both resend paths; the toast tells the user.
	 */
	private void onCountdownTimeout() {
		countdownSeconds = 0;
        updateCountdown();
		AppUtil.makeToast(this, getString(2131099752), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestSuccess(int requestType, Object result) {
		switch (requestType) {
		case 100:
			ResetPasswordInfo resetResult = (ResetPasswordInfo) result;
            handleResetResult(resetResult);
			break;
		case 101:
			handleCodeResult((Boolean) result);
			break;
		}
	}

	@Override
	public void onRequestFailed(int requestType, ErrorInfo error) {
		switch (requestType) {
		case 100:
			handleResetFailure();
			break;
		case 101:
			onCountdownTimeout();
			break;
		}
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submitPasswordReset();
                break;
            case R.id.get_code:
                requestCheckCode();
                break;
            // The countdown text never loses clickability, so it guards the new request on
            // countdownSeconds itself.
            case R.id.countdown:
                if (countdownSeconds<=0) {
                    requestCheckCode();
                }
                break;
        }
	}

}
