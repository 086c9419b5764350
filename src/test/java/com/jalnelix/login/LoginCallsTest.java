package com.jalnelix.login;

import static com.jalnelix.login.GatewaySupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalnelix.login.activity.InputMobileNumberActivity;
import com.jalnelix.login.activity.RegisterOrResetActivity;
import com.jalnelix.login.activity.WdLoginActivity;
import com.jalnelix.login.activity.WdLoginWebViewActivity;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.request.RequestDispatcher;
import com.jalnelix.login.request.builder.OAuthLoginRequest;
import com.jalnelix.login.request.builder.UserInfoLoginRequest;
import com.jalnelix.login.wxapi.WXEntryActivity;
import com.jalnelix.vap.android.Status;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.StubServer;

/**
 * WeChat's code logs in, a new WeChat account binds a phone. A QQ authorization logs in. The profile is updated.
 * The agreement page opens in the login web view.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCallsTest {
    private static final String USER = "{\"userId\":\"u300\",\"info\":\"{\\\"nickName\\\":\\\"Cy\\\"}\",\"uss\":\"uss-300\","
            + "\"token\":\"t-300\",\"refreshToken\":\"r-300\",\"user\":{\"phone\":\"13700000000\",\"code\":\"86\"},\"cookie\":[]}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = GatewaySupport.start(tmp.newFolder());
        WdLogin.getInstance().init(RuntimeEnvironment.getApplication(),
                WdLogin.LoginConfiguration.newBuilder().setAppName("fenvolin").build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onSuccess(Object data) {
            result[0] = data;
        }

        @Override
        public void onFailure(Status status) {
            result[1] = status;
        }
    };

    @Test
    public void weChatAccountBindsPhone() throws Exception {
        server.answerVap("commonserver/login.getUserOauthBind", USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputMobileNumberActivity.class);
        intent.putExtra("jump_type", 3);
        intent.putExtra("session", "wx-session-1");
        final InputMobileNumberActivity phone = Robolectric.buildActivity(InputMobileNumberActivity.class, intent).setup().get();
        ((EditText) phone.findViewById(R.id.mobile)).setText("13700000000");
        phone.findViewById(R.id.next).performClick();
        await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        final RegisterOrResetActivity code = Robolectric.buildActivity(RegisterOrResetActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.msg_code)).setText("246810");
        ((EditText) code.findViewById(R.id.password)).setText("bind-pass-1");
        code.findViewById(R.id.submit).performClick();
        await(code::isFinishing);

        String sent = server.stored("commonserver/login.getUserOauthBind");
        assertTrue(sent, sent.contains("wx-session-1") && sent.contains("246810"));
        assertEquals("u300", WdLogin.getInstance().getUserId());
    }

    /** WeChat hands its OAuth code to WXEntryActivity; the login screen sends it, a new account goes to binding. */
    @Test
    public void weChatCodeLogsInOrAsksToBindPhone() throws Exception {
        server.rules("{\"commonserver/login.getWechatCallback\":[{\"match\":\"users\",\"fields\":[\"code\"],"
                + "\"refuse\":{\"code\":22025,\"message\":\"wx-session-2\",\"description\":\"bind a phone\"}}]}");
        WdLogin.getInstance().login(RuntimeEnvironment.getApplication());
        final WdLoginActivity login = Robolectric.buildActivity(WdLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertTrue(server.stored("commonserver/login.getWechatCallback").contains("wx-code-1"));
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(InputMobileNumberActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(3, bind.getIntExtra("jump_type", 0));
        assertEquals("wx-session-2", bind.getStringExtra("session"));
    }

    @Test
    public void qqAuthorizationLogsIn() throws Exception {
        server.answerVap("commonserver/login.getQQCallback", USER);
        RequestDispatcher.execute(OAuthLoginRequest.builder().setContext(RuntimeEnvironment.getApplication())
                .setOpenId("qq-open-1").setAccessToken("qq-token").setExpiresIn("7200").build(), callback);
        await(() -> result[0] != null || result[1] != null);
        assertTrue(server.stored("commonserver/login.getQQCallback").contains("qq-open-1"));
        assertEquals("u300", ((com.jalnelix.login.model.response.LoginResponse) result[0]).userId);
    }

    @Test
    public void profileUpdateReachesGateway() throws Exception {
        server.answerVap("commonserver/login.updatePersonalInfo", "true");
        HashMap<String, String> info = new HashMap<>();
        info.put("nickName", "Dee");
        RequestDispatcher.execute(UserInfoLoginRequest.builder().setUserId("u300").setInfo(info).build(), callback);
        await(() -> result[0] != null || result[1] != null);
        assertEquals(Boolean.TRUE, result[0]);
        assertTrue(server.stored("commonserver/login.updatePersonalInfo").contains("Dee"));
    }

    @Test
    public void agreementOpensInLoginWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputMobileNumberActivity.class);
        intent.putExtra("jump_type", 1);
        intent.putExtra("app_name", "fenvolin");
        InputMobileNumberActivity phone = Robolectric.buildActivity(InputMobileNumberActivity.class, intent).setup().get();
        phone.findViewById(R.id.service).performClick();
        Intent page = shadowOf(phone).getNextStartedActivity();
        assertEquals(WdLoginWebViewActivity.class.getName(), page.getComponent().getClassName());

        WdLoginWebViewActivity web = Robolectric.buildActivity(WdLoginWebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
