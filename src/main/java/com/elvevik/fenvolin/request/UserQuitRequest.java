/*
 * Business request aimed at userQuit.do under UrlConfig.BASE_URL. When the reply is parsed, the
 * account returned in its result object is saved through AccountManager, and the raw response is
 * passed back unchanged.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.common.UrlConfig;

import org.json.JSONObject;

/**
 * 退出用户
 *
 */
public class UserQuitRequest extends AbsBusinessRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public UserQuitRequest(Context c, Message message) {
        super(c, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BASE_URL + "userQuit.do";
    }

    @Override
    public Object parseResponse(Object response) {
        JSONObject jsonObject = (JSONObject)response;
        try {
            // If result, userID or kduss is missing, getJSONObject or getString throws. The
            // exception is logged below, and no account is saved.
            JSONObject result = jsonObject.getJSONObject("result");
            String userID = result.getString("userID");
            String kduss = result.getString("kduss");
            Account info = Account.create(userID, kduss);
            AccountManager.getInstance().saveAccount(mContext, info);
        } catch (Exception e) {
            logger.errorWithThrowable("parse quiet response error", e);
        }
        // The original response is returned whether saving the account worked or not, so callers
        // cannot tell the two apart from the return value.
        return response;
    }
}
