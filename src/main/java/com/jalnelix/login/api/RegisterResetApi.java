/*
 * Declares register and resetPassword, bound by @Api to "login.getRegist" and
 * "login.getRePassword" in scope "commonserver"; both take the same RegisterOrResetParam type and
 * report a LoginResponse through the callback.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.RegisterOrResetParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface RegisterResetApi {

    @Api(name = "login.getRegist", version = "1.0", scope = "commonserver")
    void register(RegisterOrResetParam registerParam, ResultCallback<LoginResponse> callback);

    @Api(name = "login.getRePassword", version = "1.0", scope = "commonserver")
    void resetPassword(RegisterOrResetParam resetParam, ResultCallback<LoginResponse> callback);

}
