/*
 * Registers this app's id with the WeChat Open SDK each time the receiver gets a broadcast,
 * whatever the intent's action or extras.
 */
package com.elvevik.fenvolin.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.internal.util.Predicate;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 收到广播时向微信注册 appId
 */
public class AppRegister extends BroadcastReceiver {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The API object is created with a null app id; registerApp supplies the id on the next
        // line.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
