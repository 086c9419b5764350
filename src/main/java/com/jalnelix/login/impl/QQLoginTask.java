/*
 * Completes a QQ OAuth login. It sends the openId, access token and expiry string from the QQ
 * sign-in, together with client info from LoginHelper, to QqLoginApi, which it gets from the
 * VapCore singleton. The resulting LoginResponse or failure Status is forwarded to the caller's
 * LoginCallback. A null listener is tolerated.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.QQLoginParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.builder.OAuthLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.QqLoginApi;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class QQLoginTask extends OAuthLoginRequest {
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    private String openId;
    private String accessToken;
    private String expiresIn;
    private QqLoginApi qqLoginApi;

    /**
     * The phone, password and SMS arguments go only to the superclass. The three OAuth values are
     * stored for send, and all of them must be set before the request is built.
     */
    public QQLoginTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, String openId, String accessToken, String expiresIn) {
        super(context, countryCode, phoneNumber, password, smsCode);
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        initApi();
    }

    private void initApi() {
        qqLoginApi = VapCore.getInstance().create(QqLoginApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {

        QQLoginParam qqLoginParam = new QQLoginParam();
        qqLoginParam.openId = openId;
        qqLoginParam.accessToken = accessToken;
        // expiresIn stays a String and is passed through exactly as given, with no parsing or
        // range check.
        qqLoginParam.expiresIn = expiresIn;
        qqLoginParam.clientInfo = LoginHelper.buildClientInfo(context);
        VapCallback<LoginResponse> callback = new VapCallback<LoginResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // Because of these null checks, a listener is optional, and the request can still
                // run when no result handling is needed.
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Status status) {
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onFailure(status);
                }
            }

        };

        qqLoginApi.qqLoginCallback(qqLoginParam, callback);

    }
}
