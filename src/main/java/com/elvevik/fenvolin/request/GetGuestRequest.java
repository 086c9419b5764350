/*
 * Requests a new visitor ID and, as a side effect of parsing, stores it as the guest account; on
 * failure it clears the stored account. It is built without a Message, so nothing is sent back to
 * a caller.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.UrlConfig;
import com.fenvolin.net.error.ErrorInfo;

import org.json.JSONObject;

/**
 * 获取游客账号。
 *
 * 请求成功后更新账号信息，请求失败则清空账号信息。
 *
 */
public class GetGuestRequest extends AbsBusinessRequest {

    public GetGuestRequest(Context context) {
        super(context);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "getNewVisitID.do";
    }

    @Override
    public Object parseResponse(Object response) {
        JSONObject responseJson = (JSONObject) response;
        try {
            JSONObject result = responseJson.getJSONObject("result");
            String userID = result.getString("userID");
            String kduss = result.optString("kduss");
            // A missing userID throws and is logged, and an empty one skips saving; either way the
            // raw reply is returned, so the request still counts as success.
            if (!TextUtils.isEmpty(userID)) {
                Account account = Account.create(userID, kduss);
                AccountManager.getInstance().saveGuestAccount(mContext, account);
            }
        } catch (Exception e) {
            logger.errorWithThrowable("parse sms temp error", e);
        }
        return response;
    }

    @Override
    public void onFail(ErrorInfo e) {
        // With no Message, the super call sends nothing; only the account clearing below has an
        // effect.
        super.onFail(e);
        AccountManager.getInstance().clearAccount(mContext);
    }
}
