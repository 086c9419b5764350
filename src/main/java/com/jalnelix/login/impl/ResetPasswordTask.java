/*
 * Resets an account password with an SMS code. send fills a RegisterOrResetParam through its
 * setters with the SMS code, the country code, the phone, the new password in two encodings,
 * version "2" and client info. It then calls resetPassword on the RegisterResetApi, which the
 * constructor gets from VapCore. The LoginResponse or Status reaches the caller's LoginCallback
 * unchanged.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.RegisterOrResetParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.builder.JumpLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.RegisterResetApi;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PasswordEncryptor;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class ResetPasswordTask extends JumpLoginRequest {

    private static int requestCount = 0;
    private RegisterResetApi registerApi;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    public ResetPasswordTask(Context context, String countryCode, String phoneNumber, String password, String smsCode) {
        super(context, countryCode, phoneNumber, password, smsCode);
        initApi();
    }

    private void initApi() {
        registerApi = VapCore.getInstance().create(RegisterResetApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {
        RegisterOrResetParam registerParam = new RegisterOrResetParam();
        // The smsCode proves ownership of the phone number, and the password argument is the new
        // password to store.
        registerParam.setVcode(smsCode);
        registerParam.setCountryCode(countryCode);
        registerParam.setPhone(phoneNumber);
        // The two encodings match what LoginTask sends, so a password set here is sent in the same
        // form at login.
        registerParam.setPasswordb(PasswordEncryptor.encryptShiftedPassword(password));
        registerParam.setPasswords(PasswordEncryptor.encryptPrefixedPassword(password));
        registerParam.setVersion("2");
        registerParam.setClientInfo(LoginHelper.buildClientInfo(context));

        VapCallback<LoginResponse> callback = new VapCallback<LoginResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // The listener is called without a null check, so send requires a non-null
                // argument.
                unifiedLoginListener.onSuccess(response);
            }

            @Override
            public void onFailure(Status status) {
                unifiedLoginListener.onFailure(status);
            }

        };

        // RegisterTask builds the same parameter object, and this call is the only thing that
        // selects a reset over a registration.
        registerApi.resetPassword(registerParam, callback);
    }
}
