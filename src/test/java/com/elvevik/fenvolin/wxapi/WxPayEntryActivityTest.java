package com.elvevik.fenvolin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevik.fenvolin.ProgramServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The entry WeChat answers a payment to. WeChat is not on this device, so an answer can only come from
 * elsewhere; the WeChat SDK refuses it (not from WeChat) and nothing is relayed to the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class WxPayEntryActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void relaysOnlyWeChatsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] relayed = {Integer.MIN_VALUE};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed[0] = intent.getIntExtra("errorCode", 0);
            }
        }, new IntentFilter("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK"));

        // A pay answer in the form WeChat's SDK sends it, but sent by this app, not by WeChat.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WxPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent forged = shadowOf(app).getNextStartedActivity();

        Robolectric.buildActivity(WxPayEntryActivity.class, forged).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Integer.MIN_VALUE, relayed[0]);
    }
}
