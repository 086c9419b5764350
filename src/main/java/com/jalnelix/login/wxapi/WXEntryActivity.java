/*
 * Receives the WeChat SDK's callback intents for this app and turns a successful login
 * authorization into a local broadcast. onCreate builds the IWXAPI with the WeChat id registered
 * for the current app name and hands it the launching intent; onNewIntent does the same for later
 * intents, and the SDK then calls onReq or onResp. Any response finishes the activity, and only an
 * authorization response with error code 0 broadcasts its code under "wd_action_we_chat_login".
 */
package com.jalnelix.login.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseArray;

import com.android.internal.util.Predicate;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.thirdparty.AppIdRegistry;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	/**
	 * Error code to log text for onResp; a code not put here logs as null.
	 */
	private SparseArray<String> errorMessages = new SparseArray<String>();

	// Never runs; only keeps a reference to Predicate in the class.
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		errorMessages.put(0, "正确返回");
		errorMessages.put(-3, "发送失败");
		errorMessages.put(-2, "用户取消");
		errorMessages.put(-4, "认证被否决");
		errorMessages.put(-5, "不支持错误");
		errorMessages.put(-1, "一般错误");

		AppIdRegistry.AppId appId = AppIdRegistry.appIds == null ? null : AppIdRegistry.appIds.get(WdLogin.getInstance().getAppName());
		// A missing registry or app entry passes a null WeChat id to the factory.
		wxApi = WXAPIFactory.createWXAPI(this, appId == null ? null : appId.wechatId, false);
		wxApi.handleIntent(getIntent(), this);
		Log.d("WdLogin", "create the WXEntryActivity");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent matches the one just handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// nothing to do at this
	}

	@Override
	public void onResp(BaseResp baseResp) {

		Log.d("WdLogin", "response=" + errorMessages.get(baseResp.errCode) + ", ");

		if (baseResp instanceof SendAuth.Resp) {
			SendAuth.Resp resp = (SendAuth.Resp) baseResp;
			if (resp.errCode == 0) {
				Intent intent = new Intent("wd_action_we_chat_login");
				intent.putExtra("code", resp.code);
				LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
			}
		}

		finish();
	}

}
