/*
 * Uploads personal info to the user host, with the flag choosing how the reply is read. With flag
 * 0, the "persion_icon" URL is taken from the result; if isSuccess is true, it is written into the
 * stored account and returned as a PersonFace. With flag 1, the raw JSON reply is returned when
 * isSuccess is true. Any other flag, a false isSuccess or a parse error gives null.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.common.ServerHosts;

import java.util.Map;

import org.json.JSONObject;

public class PostFaceRequest extends AbsBusinessRequest {

	/**
	 * Defaults to 0, so the three-argument constructor gets the icon-parsing behaviour.
	 */
	private int mFlag = 0;
	
	public PostFaceRequest(Context context,
			Map<String, String> params, Message responseMsg,int flag) {
		this(context, params, responseMsg);
		mFlag = flag;
	}
	
	public PostFaceRequest(Context context,
			Map<String, String> params, Message responseMsg) {
		super(context, params, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.userHost + "uploadPersonInfo.do?";
	}

	@Override
	public Object parseResponse(Object response) {
		if(mFlag == 0){
			PersonFace person = new PersonFace();
			try {
				JSONObject jsonObject = (JSONObject)response;
				JSONObject objectResult = jsonObject.getJSONObject("result");
				// Read before isSuccess, so a reply without "persion_icon" ends in the catch and
				// returns null even if isSuccess is true.
				person.mPersonIconUrl = objectResult.getString("persion_icon");
				boolean isSuccess = objectResult.getBoolean("isSuccess"); 
				if(isSuccess){
					updateBackUserInfo(person.mPersonIconUrl);
					response = person;
				}else{
					response = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
		} else if(mFlag == 1){
			try {
				JSONObject jsonObject = (JSONObject)response;
				JSONObject objectResult = jsonObject.getJSONObject("result");
				boolean isSuccess = objectResult.getBoolean("isSuccess"); 
				if(isSuccess){
				}else{
					response = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
		} else {
			response = null;
		}
		return response;
	}

	private void updateBackUserInfo(String iconUrl){
		// Loads the stored account, replaces only headUrl and saves it back, so all other saved
		// fields keep their values.
		Account userInfo = AccountManager.getInstance().getAccount(mContext);
		userInfo.headUrl = iconUrl;
		AccountManager.getInstance().saveAccount(mContext, userInfo);
	}
	
	public static class PersonFace {
		public String mPersonIconUrl = null;
	}
}
