/*
 * Declares logout, bound by @Api to "login.getLogout" version 1.0 in scope "commonserver"; its
 * callback is typed with LoginResponse, the same type the login calls use.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.LogoutParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface LogoutApi {

    @Api(name = "login.getLogout", version = "1.0", scope = "commonserver")
    void logout(LogoutParam logoutParam, ResultCallback<LoginResponse> callback);

}
