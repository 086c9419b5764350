/*
 * Declares bindUserOauth, bound by @Api to "login.getUserOauthBind" version 1.0 in scope
 * "commonserver"; it takes a WXBindParam and delivers a LoginResponse through the callback.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.WXBindParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface WxBindApi {

    @Api(name = "login.getUserOauthBind", version = "1.0", scope = "commonserver")
    void bindUserOauth(WXBindParam bindParam, ResultCallback<LoginResponse> callback);

}
