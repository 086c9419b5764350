package com.jalnelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.webkit.CookieManager;

import com.elvevik.fenvolin.util.SafeConfig;
import com.fenvolin.nav.Nav;
import com.jalnelix.login.activity.CaptchaDialog;
import com.jalnelix.login.activity.RegisterOrResetActivity;
import com.jalnelix.login.activity.RiskyDialog;
import com.jalnelix.login.activity.SelectCountryActivity;
import com.jalnelix.login.activity.WdLoginActivity;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.RequestDispatcher;
import com.jalnelix.login.request.builder.UserInfoLoginRequest;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.VapConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * WdLogin's screen logs in with phone and password at the gateway; logout ends the session.
 * A risky login asks for an SMS code or a picture code. WeChat login without WeChat.
 * The country code comes from the country list.
 */
@RunWith(RobolectricTestRunner.class)
public class WdLoginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(tmp.newFolder());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.elvevik.fenvolin.ui.main.MainActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(app, VapConfig.builder().setSign(true).setChecksum(true).setGzip(true)
                .setSignatureCode(1301476556).build());
        VapClient.host = server.url();
        WdLogin.getInstance().init(app, WdLogin.LoginConfiguration.newBuilder().setAppName("fenvolin").build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private WdLoginActivity openLogin() {
        WdLogin.getInstance().login(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WdLoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WdLoginActivity.class, started).setup().get();
    }

    private static void fill(Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void passwordLoginStartsSessionAndLogoutEndsIt() throws Exception {
        server.answerVap("commonserver/login.getLogin", "{\"userId\":\"u100\",\"info\":\"{\\\"nickName\\\":\\\"Ann\\\"}\",\"uss\":\"uss-100\",\"token\":\"t-100\","
                + "\"refreshToken\":\"r-100\",\"user\":{\"phone\":\"13800000000\",\"code\":\"86\"},"
                + "\"cookie\":[{\"name\":\"uss\",\"value\":\"uss-100\",\"domain\":\"shop.example\"}]}");
        final WdLoginActivity activity = openLogin();
        // the country code shows as +86 on the laid-out screen, and for +86 a number needs 11 digits
        android.widget.TextView code = (android.widget.TextView) activity.findViewById(R.id.code);
        assertEquals("+86", code.getText().toString());
        assertTrue(code.isShown() && code.getGlobalVisibleRect(new android.graphics.Rect()));
        fill(activity, "1380000000", "secret-pass");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入11位手机号!", ShadowToast.getTextOfLatestToast());
        fill(activity, "13800000000", "secret-pass");
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(WdLogin.getInstance().isLoggedIn());
        assertEquals("u100", WdLogin.getInstance().getUserId());
        String sent = server.stored("commonserver/login.getLogin");
        assertTrue(sent, sent.contains("13800000000") && sent.contains("\"countryCode\":\"86\""));
        assertFalse("the password travels encrypted", sent.contains("secret-pass"));

        WdLogin.getInstance().logout();
        await(() -> server.stored("commonserver/login.getLogout").contains("_id"));
        assertFalse(WdLogin.getInstance().isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRefused() {
        WdLoginActivity activity = openLogin();
        fill(activity, "13800000000", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private void refuseLogin(int code) throws Exception {
        server.rules("{\"commonserver/login.getLogin\":[{\"match\":\"users\",\"fields\":[\"phone\"],"
                + "\"refuse\":{\"code\":" + code + ",\"message\":\"sess-9\",\"description\":\"please verify\"}}]}");
    }

    @Test
    public void riskyLoginSendsSmsCodeAndOpensCodeScreen() throws Exception {
        refuseLogin(30002);
        final WdLoginActivity activity = openLogin();
        fill(activity, "13800000000", "secret-pass");
        await(() -> ShadowDialog.getLatestDialog() instanceof RiskyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reset).performClick();
        await(() -> server.stored("commonserver/login.getmsgvcode").contains("13800000000"));

        assertTrue(server.stored("commonserver/login.getmsgvcode").contains("13800000000"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterOrResetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("jump_type", 0));
    }

    @Test
    public void captchaRefusalFetchesPictureCode() throws Exception {
        refuseLogin(30000);
        server.answerVap("commonserver/login.getCaptchaImg", "{\"imgByte\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
                + "AAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\"}");
        WdLoginActivity activity = openLogin();
        fill(activity, "13800000000", "secret-pass");
        await(() -> server.stored("commonserver/login.getCaptchaImg").contains("sess-9"));

        assertTrue(server.stored("commonserver/login.getCaptchaImg").contains("sess-9"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() throws Exception {
        WdLoginActivity activity = openLogin();
        activity.findViewById(R.id.view_wx_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的手机上未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countryCodeComesFromCountryList() throws Exception {
        // the country list the module reads (a copy in the files directory comes before its asset)
        java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "zh_zero_code.txt").toPath(),
                "[{\"i\":\"A\",\"c\":61,\"n\":\"Australia\"},{\"i\":\"Z\",\"c\":86,\"n\":\"China\"}]".getBytes("UTF-8"));
        WdLoginActivity activity = openLogin();
        activity.findViewById(R.id.code).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), pick.getComponent().getClassName());

        SelectCountryActivity list = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        ExpandableListView countries = (ExpandableListView) list.findViewById(R.id.country_list);
        countries.expandGroup(0);
        countries.performItemClick(null, countries.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        String code = shadowOf(list).getResultIntent().getStringExtra("code");
        assertEquals("+61", code);
        assertEquals(code, ((android.widget.TextView) activity.findViewById(R.id.code)).getText().toString());
    }

    private static final String USER = "{\"userId\":\"u100\",\"info\":\"{\\\"nickName\\\":\\\"Ann\\\"}\",\"uss\":\"uss-100\","
            + "\"token\":\"t-100\",\"refreshToken\":\"r-100\",\"user\":{\"phone\":\"13800000000\",\"code\":\"86\"}";

    private void logIn(String answer) throws Exception {
        server.answerVap("commonserver/login.getLogin", answer);
        WdLoginActivity activity = openLogin();
        fill(activity, "13800000000", "secret-pass");
        await(activity::isFinishing);
        assertTrue(WdLogin.getInstance().isLoggedIn());
    }

    /** Log-out clears the log-in cookies, so H5 pages are signed out. */
    @Test
    public void logoutClearsLoginCookies() throws Exception {
        logIn(USER + ",\"cookie\":[{\"name\":\"uss\",\"value\":\"uss-100\",\"domain\":\"shop.example\"}]}");
        assertTrue(CookieManager.getInstance().getCookie("shop.example").contains("uss-100"));
        WdLogin.getInstance().logout();
        String cookie = CookieManager.getInstance().getCookie("shop.example");
        assertFalse(cookie, cookie != null && cookie.contains("uss-100"));
    }

    /** A log-out link (either path, with or without the closing slash) logs out instead of opening. */
    @Test
    public void logoutLinkLogsOut() throws Exception {
        for (String link : new String[] {"https://sso.shop.example/user/logout", "https://sso.shop.example/user/logout/"}) {
            logIn(USER + "}");
            assertFalse(link, Nav.from(app).open(link));
            assertFalse(link, WdLogin.getInstance().isLoggedIn());
        }
    }

    /** After a log-in whose answer had no cookies, log-out still tells the server and the app. */
    @Test
    public void logoutWithoutCookiesTellsServerAndApp() throws Exception {
        logIn(USER + "}");
        WdLogin.getInstance().logout();
        Callable<Boolean> told = () -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("logout_finish".equals(sent.getAction())) return true;
            }
            return false;
        };
        await(told);
        assertTrue(server.stored("commonserver/login.getLogout").contains("_id"));
        assertTrue(told.call());
    }

    /** A token refresh that answers new tokens only saves them and keeps the user as they were. */
    @Test
    public void refreshedTokensKeepUser() throws Exception {
        logIn(USER + "}");
        server.rules("{\"commonserver/login.updatePersonalInfo\":[{\"match\":\"tokens\",\"fields\":[],"
                + "\"refuse\":{\"code\":2,\"subCode\":31}}],\"commonserver/login.getTokenRefresh\":[{\"add\":\"tokens\"}]}");
        server.answerVap("commonserver/login.getTokenRefresh", "{\"token\":\"t-101\",\"refreshToken\":\"r-101\"}");
        server.answerVap("commonserver/login.updatePersonalInfo", "true");
        final Object[] result = new Object[1];
        RequestDispatcher.execute(UserInfoLoginRequest.builder().setUserId("u100")
                .setInfo(new HashMap<String, String>()).build(), new LoginCallback() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onFailure(Status status) {
                result[0] = status;
            }
        });
        await(() -> result[0] != null);

        assertEquals(Boolean.TRUE, result[0]);
        assertEquals("t-101", WdLogin.getInstance().getAccessToken());
        LoginResponse kept = WdLogin.getInstance().loadLoginResponse();
        assertEquals("u100", kept.userId);
        assertEquals("Ann", kept.info.nickName);
        assertEquals("13800000000", kept.user.phone);
    }
}
