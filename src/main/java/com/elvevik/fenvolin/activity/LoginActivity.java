/*
 * Login screen: the user picks a country code and types a phone number and password. Login sends a
 * LoginRequest carrying the number as code-dash-number and two hashes of the password. The reply
 * comes back with request id 101 through onRequestSuccess or onRequestFailed. Status 0 saves the
 * account, runs the login-intent handling and closes; other statuses and errors show a dialog or a
 * toast. Register and reset-password both open the number-entry screen for result, and an OK from
 * it is handled like a finished login. On every resume, the screen closes itself if the account
 * manager already reports a login.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.util.PasswordHasher;
import com.elvevik.fenvolin.request.LoginRequest;
import com.elvevik.fenvolin.request.LoginRequest.LoginResult;
import com.jalnelix.login.activity.SelectCountryActivity;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView countryCodeView;
    private EditText mobileEdit;
    private EditText passwordEdit;

    View clearPasswordButton;

    private LoadingDialog loadingDialog;
    private ConfirmDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both dialogs are made once here and reused for every attempt.
        loadingDialog = new LoadingDialog(this);

        errorDialog = new ConfirmDialog(this);

        countryCodeView = (TextView) findViewById(R.id.input_mobile_phone_code);
        mobileEdit = (EditText) findViewById(R.id.input_mobile_phone_number);
        passwordEdit = (EditText) findViewById(R.id.login_input_password);
        clearPasswordButton = findViewById(R.id.login_clear_password_button);

        passwordEdit.addTextChangedListener(new PasswordWatcher(this));

        countryCodeView.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget_password).setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);

        // 密码长度不能超过20
        passwordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first start, so opening this screen while already logged in closes it
        // at once.
        if (AccountManager.getInstance().isLoggedIn(this)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_back) {
            finish();
        } else if (id == R.id.input_mobile_phone_code) {
            selectCountry();
        } else if (id == R.id.login_register) {
            openRegister();
        } else if (id == R.id.login_forget_password) {
            openResetPassword();
        } else if (id == R.id.login_bt) {
            login();
        } else if (id == R.id.login_clear_password_button) {
            passwordEdit.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // The codes are the reverse of InputMobileNumberActivity's: here 100 is the country
            // picker and 101 the register or reset flow.
            case 100:
                if (resultCode == RESULT_OK && data != null) {
                    countryCodeView.setText(data.getStringExtra("code"));
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Runs the same login-intent handling as a direct login, using this screen's
                    // launching intent.
                    AccountManager.handleLoginIntent(this, getIntent());
                    finish();
                }
                break;
        }
    }

    private void openRegister() {
        Intent intent = new Intent(this, InputMobileNumberActivity.class);
        // Type 1 puts the number screen in registration mode; openResetPassword passes 0 for reset
        // mode.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 101);
    }

    private void openResetPassword() {
        Intent intent = new Intent(this, InputMobileNumberActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 101);
    }

    private void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        startActivityForResult(intent, 100);
    }

    private void login() {
        CharSequence mobilePhone = mobileEdit.getText();
        CharSequence password = passwordEdit.getText();
        // The fields are checked without trimming, so spaces count as input. The password is
        // already capped at 20 characters by the input filter.
        if (TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.mobile_number_or_password_empty, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Same code-dash-number format as InputMobileNumberActivity: the first character of
            // the shown code is dropped, so +44 with 7700900123 is sent as 44-7700900123.
            String mobile = countryCodeView.getText()
                    .subSequence(1, countryCodeView.getText().length()).toString()
                    + "-";
            Map<String, String> params = new HashMap<String, String>();
            params.put("phoneNumber", mobile + mobilePhone.toString());
            String pwd = password.toString();
            // The map never holds the plain password, only the two values from PasswordHasher.
            params.put("passwd", PasswordHasher.hash(pwd));
            params.put("passwd2", PasswordHasher.hashSecondary(pwd));
            // Request id 101 is the only case the two callbacks below handle; any other id only
            // dismisses the dialog.
            Message msg = getRequestHandler().obtainMessage(101);
            LoginRequest request = new LoginRequest(this, params, msg);
            // Shown before execute; both callbacks dismiss it before looking at the result.
            loadingDialog.showWithMessage(getString(R.string.doing_login));
            request.execute();
        }
    }

    @Override
    public void onRequestSuccess(int requestId, Object result) {
        loadingDialog.dismiss();
        switch (requestId) {
        case 101:
            // A null result only dismisses the dialog, with no message.
            if (result != null) {
                handleLoginResult((LoginResult) result);
            }
            break;
        }
    }

    @Override
    public void onRequestFailed(int requestId, ErrorInfo errorInfo) {
        loadingDialog.dismiss();
        switch (requestId) {
        case 101:
            handleError(errorInfo);
            break;
        }
    }

    private void handleLoginResult(LoginResult result) {
        // Status 0 means success; every other value goes to handleLoginFailure.
        if (result.status == 0) {
            onLoginSuccess(result);
        } else {
            handleLoginFailure(result);
        }
    }

    private void onLoginSuccess(LoginResult result) {
        AccountManager.getInstance().saveAccount(this, result.account);
        AccountManager.handleLoginIntent(this, getIntent());
        finish();
    }

    private void handleError(ErrorInfo errorInfo) {
        // Code 11 gets a network toast. Every other code shows the dialog with the check-network
        // message.
        int errorCode = errorInfo.getCode();
        switch (errorCode) {
        case 11:
            AppUtil.makeToast(this, getString(R.string.network_not_avaiable), Toast.LENGTH_SHORT)
                    .show();
            break;
        default:
            errorDialog.setMessage(getString(R.string.modify_pwd_check_network)).show();
            break;
        }
    }

    private void handleLoginFailure(LoginResult result) {
        if (result == null) {
            errorDialog.setMessage(getString(R.string.modify_pwd_check_network)).show();
        } else {
            // Statuses 1 and 2 have their own messages and 11 gets a network toast; 3, 4 and any
            // other value share the check-network dialog.
            switch (result.status) {
            case 1:
                errorDialog.setMessage(getString(R.string.account_not_exist)).show();
                break;
            case 2:
                errorDialog.setMessage(getString(R.string.password_wrong)).show();
                break;
            case 3:
                errorDialog.setMessage(getString(R.string.modify_pwd_check_network)).show();
                break;
            case 4:
                errorDialog.setMessage(getString(R.string.modify_pwd_check_network)).show();
                break;
            case 11:
                AppUtil.makeToast(this, getString(R.string.network_not_avaiable),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                errorDialog.setMessage(getString(R.string.modify_pwd_check_network)).show();
                break;
            }
        }
    }
}
