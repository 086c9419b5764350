/*
 * Declares qqLoginCallback, bound by @Api to "login.getQQCallback" version 1.0 in scope
 * "commonserver"; it takes a QQLoginParam and delivers a LoginResponse through the callback.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.QQLoginParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface QqLoginApi {

    @Api(name = "login.getQQCallback", version = "1.0", scope = "commonserver")
    void qqLoginCallback(QQLoginParam qqLoginParam, ResultCallback<LoginResponse> callback);

}
