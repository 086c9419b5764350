/*
 * Registers an account on the user host and returns a RegisterResult with the server's bizCode.
 * For the success and already-registered codes, the result also carries the parsed user.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.ServerHosts;

import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 注册请求
 *
 */
public class RegisterRequest extends AbsBusinessRequest {

	public RegisterRequest(Context context, Map<String, String> params,
			Message responseMsg) {
		super(context, params, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.userHost + "account/register.do";
	}

	@Override
	public Object parseResponse(Object response) {
		// Stays null when the reply has no "result" object, because the result object is created
		// only after that lookup succeeds.
		RegisterResult result = null;
		try {
		    JSONObject jsonObject = (JSONObject)response;
			JSONObject objectResult = jsonObject.getJSONObject("result");
			result = new RegisterResult();
			result.status = objectResult.getInt("bizCode");
			// For example, bizCode 20024 (STATUS_HASREGISTR) still parses the user, while 20026
			// (STATUS_BLACKLIST) leaves account null.
			if (result.status == RegisterResult.STATUS_SUCCESS
					|| result.status == RegisterResult.STATUS_HASREGISTR) {
				if (objectResult.has("user")) {
					JSONObject accountObject = objectResult.getJSONObject("user");
					result.account = Account.parse(accountObject.toString());
				}
			}
		} catch (Exception e) {
			logger.errorWithThrowable("parse register response error", e);
		}
		return result;
	}

	public static class RegisterResult {
		public static final int STATUS_SUCCESS = 0;
		public static final int STATUS_FAIL = 1;
		public static final int STATUS_GOON_SEARCH = 20023;
		public static final int STATUS_HASREGISTR = 20024;		
		public static final int STATUS_BLACKLIST = 20026;
		public static final int STATUS_INVALID_CODE = 20028;		

		/**
		 * -1 differs from every STATUS_ constant and stays in place if bizCode cannot be read.
		 */
		public int status = -1;
		public Account account;
	}
}
