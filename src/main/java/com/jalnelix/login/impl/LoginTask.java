/*
 * Sends a password login. It fills a LoginParam with the phone, the country code, two encodings of
 * the password and client info from LoginHelper. When the request is flagged risky, it also
 * attaches one kind of extra verification. The API comes from the VapCore singleton in the
 * constructor. send hands the request to LoginApi, and the VapCallback adapter passes the
 * LoginResponse or Status straight to the caller's LoginCallback.
 */
package com.jalnelix.login.impl;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.LoginParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.builder.MsgCodeLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.LoginApi;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PasswordEncryptor;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class LoginTask extends MsgCodeLoginRequest {

    private static int requestCount = 0;
    private LoginApi loginApi;
    private boolean risky;
    private String captchaAnswer;
    private String captchaSession;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    private String msgCode;
    /**
     * The answer and session arguments become captchaAnswer and captchaSession, and msgCode is
     * kept apart from the inherited smsCode.
     */
    public LoginTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, boolean risky, String msgCode, String answer, String session) {
        super(context, countryCode, phoneNumber, password, smsCode);
        initApi();
        this.risky = risky;
        this.captchaAnswer = answer;
        this.captchaSession = session;
        this.msgCode = msgCode;
    }

    private void initApi() {
        loginApi = VapCore.getInstance().create(LoginApi.class);
    }

    @Override
    public void send(final LoginCallback loginListener) {
        // The same plaintext password is sent twice, once through each PasswordEncryptor scheme,
        // and the server receives both.
        String passwordb = PasswordEncryptor.encryptShiftedPassword(password);
        String passwords = PasswordEncryptor.encryptPrefixedPassword(password);

        LoginParam loginParam = new LoginParam();
        loginParam.countryCode = countryCode;
        loginParam.phone = phoneNumber;
        loginParam.version = "2";
        loginParam.clientInfo = LoginHelper.buildClientInfo(context);
        loginParam.passwordb = passwordb;
        loginParam.passwords = passwords;
        // Extra verification is added only when risky is true, and an SMS code takes precedence.
        // For example, msgCode "1234" with a captcha pair sends only vcode. An empty or null
        // msgCode with both captcha values sends the captcha pair. If either captcha value is
        // empty, neither is sent. When risky is false, none of the three fields are set, whatever
        // values were passed in.
        if(risky){
            if (!TextUtils.isEmpty(msgCode)) {
                loginParam.vcode = msgCode;
            } else if (!TextUtils.isEmpty(captchaAnswer) && !TextUtils.isEmpty(captchaSession)) {
                loginParam.captchaAnswer = captchaAnswer;
                loginParam.captchaSession = captchaSession;
            }
        }
        VapCallback<LoginResponse> callback = new VapCallback<LoginResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // There is no null check here, unlike some sibling tasks, so send needs a non-null
                // listener.
                loginListener.onSuccess(response);
            }

            @Override
            public void onFailure(Status status) {
                loginListener.onFailure(status);
            }

        };

        loginApi.login(loginParam, callback);


    }
}
