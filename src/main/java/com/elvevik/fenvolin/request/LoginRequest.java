/*
 * Sends a phone-number login to the user host and returns a LoginResult holding the parsed user
 * and the server's bizCode. When the result contains a "user" object, it is parsed and saved
 * through AccountManager before the status is read.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.ServerHosts;

import java.util.Map;

import org.json.JSONObject;

public class LoginRequest extends AbsBusinessRequest {

	/**
	 * Values expected in LoginResult.status. parseResponse copies bizCode as it is and does not
	 * compare it against these.
	 */
	public static final int LOGIN_STATUS_OK = 0;
	public static final int LOGIN_STATUS_UNKNOWNUSERNAME = 1;
	public static final int LOGIN_STATUS_INVALIDPASSWORD = 2;
	public static final int LOGIN_STATUS_UNSETPASSWORD = 3;
	public static final int LOGIN_STATUS_BINDFAIL = 4;
	
	public LoginRequest(Context context, Map<String, String> params,
			Message responseMsg) {
		super(context, params, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.userHost + "loginForPhoneNumber.do";
	}

	@Override
	public Object parseResponse(Object response) {
		LoginResult loginResult = new LoginResult();
		try {
		    JSONObject jsonObject = (JSONObject)response;
			JSONObject objectResult = jsonObject.getJSONObject("result");
			if (objectResult.has("user")) {
				JSONObject accountObject = objectResult.getJSONObject("user");
				Account user = Account.parse(accountObject.toString());
				AccountManager.getInstance().saveAccount(mContext, user);
				if (user != null) {
					loginResult.account = user;
				}
			}
			// Read after the user block. Any exception before this line leaves status at its
			// default 0, which is the same value as LOGIN_STATUS_OK.
			loginResult.status = objectResult.getInt("bizCode");
		} catch (Exception e) {
			logger.errorWithThrowable("parse login response error", e);
		}
		return loginResult;
	}

	public static class LoginResult {
		public Account account;
		public int status;
	}
}
