/*
 * An encrypted request whose post data is encrypted by SafeUtil with the current key id. Until a
 * key id has been set, the key id "1.0.0" is used.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.util.SafeUtil;
import com.fenvolin.net.request.EncryptedRequest;

public class KDEncryptHttpRequest extends EncryptedRequest{

	private String mKid;
	
	private Context mContext;

	public KDEncryptHttpRequest(Context context, String requestHost) {
		super(context, requestHost);
		// Keeps the application context, so the request does not hold on to a shorter-lived
		// context such as an Activity.
		mContext = context.getApplicationContext();
	}

	@Override
	public String getKID() {
		return TextUtils.isEmpty(mKid) ? "1.0.0":mKid;
	}
	
	@Override
	public void setKID(String kid) {
		mKid = kid;
	}
	
	@Override
	public String encryptPostData(byte[] plainText) {
		return SafeUtil.encryptRequest(mContext, plainText, getKID());
	}
}
