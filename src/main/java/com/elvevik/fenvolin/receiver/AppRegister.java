/*
 * Registers the app with WeChat on every broadcast it gets, by building an IWXAPI from the
 * receiving context and calling registerApp.
 */
package com.elvevik.fenvolin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualator.hack.Hack;

public class AppRegister extends BroadcastReceiver {

	static {
		// Boolean.FALSE unboxes to false, so the print never runs and only the class reference to
		// Hack remains.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
