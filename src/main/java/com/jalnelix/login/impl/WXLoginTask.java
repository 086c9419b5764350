/*
 * Completes a WeChat OAuth login. It sends the code returned by WeChat sign-in, together with
 * client info from LoginHelper, to the wechatLoginCallback endpoint of WxLoginApi, which it gets
 * from the VapCore singleton. The phone and password passed to the constructor are not included in
 * the request. The LoginResponse or Status is forwarded to the caller's LoginCallback when one is
 * given.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.WXLoginParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.builder.CodeLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.WxLoginApi;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class WXLoginTask extends CodeLoginRequest {

    private String code;
    private WxLoginApi wxLoginApi;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    public WXLoginTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, String code) {
        super(context, countryCode, phoneNumber, password, smsCode);
        initApi();
        // The code is assigned after the API is created. Only send reads it, so this order does
        // not matter.
        this.code = code;
    }

    private void initApi() {
        wxLoginApi = VapCore.getInstance().create(WxLoginApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {

        WXLoginParam wxLoginParam = new WXLoginParam();
        // The code goes to the server exactly as given. A null or empty code is not caught here
        // and fails only on the server side, if at all.
        wxLoginParam.code = code;
        wxLoginParam.clientInfo = LoginHelper.buildClientInfo(context);
        VapCallback<LoginResponse> callback = new VapCallback<LoginResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // A null listener is skipped, so callers may start the login without handling its
                // result.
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
        wxLoginApi.wechatLoginCallback(wxLoginParam, callback);
    }
}
