package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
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

/** Reset the password with an SMS code — account/modifyPwd.do gets the code and the hashed new password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ResetPasswordActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("business/account/getCheckCode.do", "{\"status\":{\"code\":0},\"result\":{\"bizCode\":0}}");
        server.answerRest("user/account/modifyPwd.do", "{\"status\":{\"code\":0},\"result\":{\"bizCode\":0,\"success\":true,"
                + "\"user\":{\"userID\":\"u9\",\"name\":\"New\",\"kduss\":\"k9\"}}}");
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

    @Test
    public void codeThenNewPasswordResetsAndSignsIn() throws Exception {
        final ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("mobilenum", "86-13900000000")).setup().get();
        assertTrue(await(() -> server.stored("business/account/getCheckCode.do").contains("13900000000")));

        ((EditText) activity.findViewById(R.id.checkcode)).setText("123456");
        ((EditText) activity.findViewById(R.id.password)).setText("secret12");
        activity.findViewById(R.id.submit).performClick();

        assertTrue(await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("u9", AccountManager.getInstance().getAccount(activity).userID);
        String sent = server.stored("user/account/modifyPwd.do");
        assertTrue(sent, sent.contains("123456"));
        assertFalse(sent, sent.contains("secret12"));
    }
}
