/*
 * Changes a password through the user host and returns a ResetPasswordInfo with the success flag
 * and the bizCode. When the change succeeds, the info also carries the parsed user.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.ServerHosts;

import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordRequest extends AbsBusinessRequest {

	public ResetPasswordRequest(Context context, Map<String, String> params,
			Message responseMsg) {
		super(context, params, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.userHost + "account/modifyPwd.do";
	}

	@Override
	public Object parseResponse(Object response) {
		ResetPasswordInfo newsPassword = null;
		try {
		    JSONObject jsonObject = (JSONObject)response;
			JSONObject objectResult = jsonObject.getJSONObject("result");
			// "user" is required. It is read before the info object is created, so a reply without
			// it returns null even if a bizCode is present.
			JSONObject objectUser = objectResult.getJSONObject("user");
			newsPassword = new ResetPasswordInfo();
			newsPassword.success = objectResult.getBoolean("success");
			newsPassword.status = objectResult.getInt("bizCode");
			// The account is parsed only when success is true. A failed reset keeps account null
			// and leaves its bizCode in status.
			if (newsPassword.success && !TextUtils.isEmpty(objectUser.toString())) {
				newsPassword.account = Account.parse(objectUser.toString());
			}	
		} catch (Exception e) {
			logger.errorWithThrowable("parse login response error", e);
		}
		return newsPassword;
	}
	
	public static class ResetPasswordInfo {
		public static final int STATUS_INVALID = 20028;
		public Account account;
		public int status;
		public boolean success;
	}
}
