package com.elvevik.fenvolin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.elvevik.fenvolin.ProgramServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A WeChat message shown from WeChat opens the link it carries in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class WXEntryActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void opensTheLinkOfTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "vdidealife://idl/idea?infoId=11";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(ext);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        // WeChat marks what it sends with its token key.
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("vdidealife://idl/idea?infoId=11", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** WeChat's auth answer reaches the login screen, which sends its code. */
    @Test
    public void handsTheAuthCodeToTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        program.server.answerVap("commonserver/login.getWechatCallback", "{\"userId\":\"u300\",\"info\":\"{\\\"nickName\\\":\\\"Cy\\\"}\","
                + "\"uss\":\"uss-300\",\"token\":\"t-300\",\"refreshToken\":\"r-300\",\"user\":{\"phone\":\"13700000000\",\"code\":\"86\"}}");
        com.jalnelix.login.activity.WdLoginActivity login = Robolectric.buildActivity(com.jalnelix.login.activity.WdLoginActivity.class,
                new Intent(app, com.jalnelix.login.activity.WdLoginActivity.class).putExtra("app_name", "fenvolin")).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-9";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("commonserver/login.getWechatCallback").contains("wx-code-9")));
        assertTrue(ProgramServer.idleUntil(login::isFinishing));
        assertEquals("u300", com.jalnelix.login.WdLogin.getInstance().getUserId());
    }
}
