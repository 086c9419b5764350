/*
 * Fetches the basic user info from the user host and parses the "result" object into an Account.
 * That account is stored through AccountManager only when it carries a user ID. The third
 * constructor sends v_userID, v_kduss and v_fr, while the other constructors leave the parameters
 * to the base class. On failure, a stored account without a user ID is cleared before the base
 * failure handling runs.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.ServerHosts;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoRequest extends AbsBusinessRequest {

	public GetUserInfoRequest(Context context) {
		super(context);
	}

	public GetUserInfoRequest(Context context, Message responseMsg) {
		super(context, responseMsg);
	}
	
	public GetUserInfoRequest(Context context,String v_userId,String v_Kduss,String v_fr,Message responseMsg){
		super(context, responseMsg);
		Map<String,String> params = new HashMap<String,String>();
		params.put("v_userID", v_userId);
		params.put("v_kduss", v_Kduss);
		params.put("v_fr", v_fr);
		setParams(params);				
	}

	public GetUserInfoRequest(Context context, Map<String,String> params, Message responseMsg){
		super(context, params,responseMsg);
	}
	
	@Override
	protected String createRequestHost() {
		return ServerHosts.userHost + "getBasicUserInfo.do";
	}

	@Override
	public Object parseResponse(Object response) {
		Account userInfo = null;
		try {
		    JSONObject jsonObject = (JSONObject)response; 
			JSONObject objectResult = jsonObject.getJSONObject("result");
			userInfo = Account.parse(objectResult.toString());
			// An Account with an empty userID is still returned to the caller but is not saved, so
			// such a reply cannot overwrite the stored account.
			if (!TextUtils.isEmpty(userInfo.userID)) {
				AccountManager.getInstance().saveAccount(mContext, userInfo);
			}
		} catch (JSONException e) {
			// A reply without a "result" object lands here, and null is returned.
			logger.errorWithThrowable("obtain userinfo error", e);
		}
		return userInfo;
	}
	
	@Override
	public void onFail(ErrorInfo errorInfo){
		// This checks the stored account, not the reply. Only a stored account without a user ID
		// is cleared, so a logged-in user's saved account survives a failed refresh.
		String userID = AccountManager.getInstance().getAccount(mContext).userID;
		if (TextUtils.isEmpty(userID)) {
			AccountManager.getInstance().clearAccount(mContext);
		}
		super.onFail(errorInfo);
	}
}
