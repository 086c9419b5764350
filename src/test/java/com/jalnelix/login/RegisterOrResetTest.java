package com.jalnelix.login;

import static com.jalnelix.login.GatewaySupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalnelix.login.activity.InputMobileNumberActivity;
import com.jalnelix.login.activity.RegisterOrResetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The phone screen sends the SMS code, the code screen registers or resets the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrResetTest {
    private static final String USER = "{\"userId\":\"u200\",\"info\":\"{\\\"nickName\\\":\\\"Bo\\\"}\",\"uss\":\"uss-200\","
            + "\"token\":\"t-200\",\"refreshToken\":\"r-200\",\"user\":{\"phone\":\"13900000000\",\"code\":\"86\"},\"cookie\":[]}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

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

    /** The phone screen of a jump type: enter the number, Next; answers the code screen it opens. */
    private RegisterOrResetActivity codeScreen(int jumpType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputMobileNumberActivity.class);
        intent.putExtra("jump_type", jumpType);
        final InputMobileNumberActivity phone = Robolectric.buildActivity(InputMobileNumberActivity.class, intent).setup().get();
        ((EditText) phone.findViewById(R.id.mobile)).setText("13900000000");
        phone.findViewById(R.id.next).performClick();
        await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertTrue(server.stored("commonserver/login.getmsgvcode").contains("13900000000"));
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(RegisterOrResetActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterOrResetActivity.class, next).setup().get();
    }

    private static void submit(Activity screen, String code, String password) {
        ((EditText) screen.findViewById(R.id.msg_code)).setText(code);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        server.answerVap("commonserver/login.getRegist", USER);
        final RegisterOrResetActivity screen = codeScreen(1);
        submit(screen, "123456", "new-pass-1");
        // opened without a request code, the login pages close through the finish-all broadcast
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        String sent = server.stored("commonserver/login.getRegist");
        assertTrue(sent, sent.contains("13900000000") && sent.contains("123456"));
        assertFalse(sent, sent.contains("new-pass-1"));
        assertTrue(WdLogin.getInstance().isLoggedIn());
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        server.answerVap("commonserver/login.getRePassword", USER);
        final RegisterOrResetActivity screen = codeScreen(2);
        submit(screen, "654321", "new-pass-2");
        await(screen::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("commonserver/login.getRePassword").contains("654321"));
    }

    @Test
    public void missingSmsCodeIsRefused() throws Exception {
        RegisterOrResetActivity screen = codeScreen(1);
        submit(screen, "", "new-pass-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", server.stored("commonserver/login.getRegist").replaceAll("\\s", ""));
    }

    @Test
    public void resendAnsweredAfterLeavingIsIgnored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterOrResetActivity.class)
                .putExtra("jump_type", 1).putExtra("code", "86").putExtra("number", "13900000000");
        org.robolectric.android.controller.ActivityController<RegisterOrResetActivity> screen =
                Robolectric.buildActivity(RegisterOrResetActivity.class, intent).setup();
        screen.get().findViewById(R.id.tip_msg).performClick();
        screen.pause().stop().destroy();
        await(() -> server.stored("commonserver/login.getmsgvcode").contains("13900000000"));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One tap on the eye shows the password as typed, as on the log-in screen. */
    @Test
    public void eyeShowsPasswordOnFirstTap() throws Exception {
        RegisterOrResetActivity screen = codeScreen(1);
        EditText password = (EditText) screen.findViewById(R.id.password);
        password.setText("new-pass-1");
        screen.findViewById(R.id.eye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new-pass-1", password.getLayout().getText().toString());
    }
}
