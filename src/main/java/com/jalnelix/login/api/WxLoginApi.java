/*
 * Declares wechatLoginCallback, bound by @Api to "login.getWechatCallback" version 1.0 in scope
 * "commonserver"; it takes a WXLoginParam and reports a LoginResponse through the callback.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.WXLoginParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface WxLoginApi {

    @Api(name = "login.getWechatCallback", version = "1.0", scope = "commonserver")
    void wechatLoginCallback(WXLoginParam wxLoginParam, ResultCallback<LoginResponse> callback);

}
