package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.AccountStore;
import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The accounts linked to the user (userHost + getAccountList.do): "result" holds one object per
 * platform key ({"userName", "displayName"}); they replace what AccountStore kept. Answers the
 * number of linked accounts.
 */
public class AccountListRequest extends AbsBusinessRequest {

    public AccountListRequest(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.userHost + "getAccountList.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        AccountStore.clear(mContext);
        int count = 0;
        for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject item = result.getJSONObject(key);
            AccountInfo info = new AccountInfo();
            info.userName = item.optString("userName");
            info.displayName = item.optString("displayName");
            AccountStore.saveAccount(mContext, key, info);
            count++;
        }
        return count;
    }
}
