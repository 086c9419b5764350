/*
 * Declares sendMsgCode, bound by @Api to "login.getmsgvcode" version 1.0 in scope "commonserver",
 * with a Boolean result delivered through the callback.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.MSGParam;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface MsgVcodeApi {

    @Api(name = "login.getmsgvcode", version = "1.0", scope = "commonserver")
    void sendMsgCode(MSGParam param, ResultCallback<Boolean> callback);

}
