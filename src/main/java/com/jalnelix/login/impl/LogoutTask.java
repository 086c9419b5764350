/*
 * Logs the current client out. The constructor gets a LogoutApi from the VapCore singleton. send
 * builds a LogoutParam holding only client info from LoginHelper and passes it to the API with an
 * adapter that relays the result to the LoginCallback.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.LogoutParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.builder.BasicLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.LogoutApi;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class LogoutTask extends BasicLoginRequest {

    private static int requestCount = 0;
    private LogoutApi logoutApi;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    /**
     * The credentials are handed to the superclass, but send reads only the context.
     */
    public LogoutTask(Context context, String countryCode, String phoneNumber, String password, String smsCode) {
        super(context, countryCode, phoneNumber, password, smsCode);
        initApi();
    }

    private void initApi() {
        logoutApi = VapCore.getInstance().create(LogoutApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {
        LogoutParam logoutParam = new LogoutParam();
        logoutParam.clientInfo = LoginHelper.buildClientInfo(context);
        // The logout reply is typed as LoginResponse and forwarded as it comes, without being
        // inspected.
        VapCallback<LoginResponse> callback = new VapCallback<LoginResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // The listener is used without a null check, so a null argument to send fails when
                // the callback fires.
                unifiedLoginListener.onSuccess(response);
            }

            @Override
            public void onFailure(Status status) {
                unifiedLoginListener.onFailure(status);
            }

        };

        logoutApi.logout(logoutParam, callback);
    }
}
