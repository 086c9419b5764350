/*
 * Handles callbacks from the WeChat SDK. Each intent that starts or reuses the activity goes to
 * the IWXAPI handler, which calls onReq for requests coming from WeChat or onResp for results of
 * this app's own requests. A successful login result is passed on as a local broadcast carrying
 * the auth code. A show-message request opens the extInfo link of the attached object through
 * JumpTracker.
 */
package com.elvevik.fenvolin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.route.JumpTracker;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualator.hack.Hack;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final Logger logger = LoggerFactory.getLogger("WXEntryActivity");
	private IWXAPI wxApi;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                false);
		wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launch intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	
	protected boolean needsDefaultSetup() {
		return false;
	}

	@Override
	public void onReq(BaseReq baseReq) {
		switch (baseReq.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			// The handler body is empty, so this case does nothing and, unlike the other paths,
			// leaves the activity open.
			onGetMessageRequest();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			handleShowMessage((ShowMessageFromWX.Req)baseReq);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// An errCode of 0 is success in the WeChat SDK; failed or cancelled logins and non-auth
		// responses broadcast nothing.
		if (baseResp instanceof SendAuth.Resp && baseResp.errCode == 0) {
			Intent intent = new Intent("wd_action_we_chat_login");
			intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
		// Runs for every response, whether or not a broadcast was sent.
		finish();
	}
	
	
	private void onGetMessageRequest(){}
	
	/*
	 * 打开微信消息中附带的链接
	 */
	private void handleShowMessage(ShowMessageFromWX.Req showMessageReq) {
		// Assumes the message's media object is a WXAppExtendObject; any other type throws
		// ClassCastException here.
		WXAppExtendObject extendObject = (WXAppExtendObject) showMessageReq.message.mediaObject;
		String arg="";
		String data="";
		String url=extendObject.extInfo;
		JumpTracker.openUrl(this,url,data,arg);
		finish();
	}
}
