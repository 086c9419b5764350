/*
 * Posts basic profile changes to the main host's account/updateBasicInfo.do path. When the reply's
 * result reports success, it copies the same sent values into the locally saved Account. The
 * parameter map given to the constructor is both sent and reused here, so only its "name" and
 * "gender" keys change the stored account, and any parse error yields false.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.ServerHosts;

import java.util.Map;

import org.json.JSONObject;

public class UpdateUserInfoRequest extends AbsBusinessRequest {

    public UpdateUserInfoRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.mainHost + "account/updateBasicInfo.do";
    }

    @Override
    public Object parseResponse(Object response) {
        boolean success = false;
        try {
            JSONObject json = (JSONObject) response;

            json = json.getJSONObject("result");
            success = json.getBoolean("success");

            if (success) {
                // The local account is rewritten only after the server confirms, and only if
                // parameters were sent.
                if (mParams != null && mParams.size() > 0) {
                    Account info = AccountManager.getInstance().getAccount(mContext);
                    for (Map.Entry<String, String> entry : mParams.entrySet()) {
                        if (entry.getKey().equals("name")) {
                            info.name = entry.getValue();
                            continue;
                        } else if (entry.getKey().equals("gender")) {
                            // Gender must be a decimal integer string; otherwise parseInt throws,
                            // the catch returns false, and the account is not saved even though
                            // the server accepted the change.
                            info.gender = Integer.parseInt(entry.getValue());
                        }
                    }
                    AccountManager.getInstance().saveAccount(mContext, info);
                }
            }
        } catch (Exception e) {
            logger.errorWithThrowable("parse login response error", e);
            success = false;
        }
        return success;
    }
}
