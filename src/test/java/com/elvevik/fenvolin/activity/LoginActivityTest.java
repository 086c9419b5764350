package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.common.ServerHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Log in with country code, mobile number and password (userHost + loginForPhoneNumber.do). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    private LoginActivity typeAndLogin(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("+86", ((TextView) activity.findViewById(R.id.input_mobile_phone_code)).getText().toString());
        ((EditText) activity.findViewById(R.id.input_mobile_phone_number)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.login_input_password)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSignsInAndCloses() throws Exception {
        server.answerRest("user/loginForPhoneNumber.do", "{\"status\":{\"code\":0},\"result\":{\"bizCode\":0,"
                + "\"user\":{\"userID\":\"u7\",\"name\":\"Ann\",\"kduss\":\"k7\"}}}");
        final LoginActivity activity = typeAndLogin("secret1");

        assertTrue(await(activity::isFinishing));
        assertEquals("u7", AccountManager.getInstance().getAccount(activity).userID);
        String sent = server.stored("user/loginForPhoneNumber.do");
        assertTrue(sent, sent.contains("86-13800000000"));
        assertFalse(sent, sent.contains("secret1"));
    }

    @Test
    public void wrongPasswordKeepsTheScreenOpen() throws Exception {
        server.answerRest("user/loginForPhoneNumber.do", "{\"status\":{\"code\":0},\"result\":{\"bizCode\":2}}");
        final LoginActivity activity = typeAndLogin("nope");

        assertTrue(await(() -> server.stored("user/loginForPhoneNumber.do").contains("_id")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn(activity));
    }
}
