/*
 * Calls the user quit endpoint, then builds a new Account from the returned userID and kduss and
 * saves it through AccountManager. The reply object itself is returned unchanged, whether or not
 * the save happened.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONObject;

public class QuietRequest extends AbsBusinessRequest {

	public QuietRequest(Context context, Message responseMsg) {
		super(context, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.userHost + "userQuit.do";
	}

	@Override
	public Object parseResponse(Object response) {
	    JSONObject jsonObject = (JSONObject)response;
		try {
			JSONObject objectResult = jsonObject.getJSONObject("result");
			String userId = objectResult.getString("userID");
			String kduss = objectResult.getString("kduss");
			
			// 在userQuit请求成功之后，用返回的userID和kduss创建用户信息并保存
			AccountManager.getInstance().saveAccount(mContext, Account.create(userId, kduss));
			
		} catch (Exception e) {
			// A missing result, userID or kduss skips the save and is only logged.
			logger.errorWithThrowable("parse quiet response error", e);
		}
		return response;
	}

}
