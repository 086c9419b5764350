package com.elvevik.fenvolin.business.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.dialog.UpdateEmptyNickNameDialog;
import com.elvevik.fenvolin.ui.main.MainActivity;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.activity.WdLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Logging in keeps the session; a user without nickname is asked for one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDLApplication.class)
public class LoginServiceImplTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    /** Logging in without a nickname opens the nickname dialog over home; the name given is saved. */
    @Test
    public void loginWithoutNicknameAsksForOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        program.server.answerVap("commonserver/login.getLogin", "{\"userId\":\"u7\",\"info\":\"{\\\"nickName\\\":\\\"\\\"}\","
                + "\"uss\":\"uss-7\",\"token\":\"t-7\",\"refreshToken\":\"r-7\",\"user\":{\"phone\":\"13900000000\",\"code\":\"86\"}}");
        program.server.answerVap("commonserver/login.updatePersonalInfo", "true");
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/home"))).setup();
        shadowOf(app).clearNextStartedActivities();

        WdLoginActivity login = Robolectric.buildActivity(WdLoginActivity.class,
                new Intent(app, WdLoginActivity.class).putExtra("app_name", "fenvolin")).setup().get();
        ((EditText) login.findViewById(com.jalnelix.login.R.id.username)).setText("13900000000");
        ((EditText) login.findViewById(com.jalnelix.login.R.id.password)).setText("secret-pass");
        login.findViewById(com.jalnelix.login.R.id.login).performClick();
        assertTrue(ProgramServer.idleUntil(login::isFinishing));
        assertTrue(WdLogin.getInstance().isLoggedIn());

        Intent ask = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && UpdateEmptyNickNameDialog.class.getName().equals(next.getComponent().getClassName())) {
                ask = next;
            }
        }
        assertTrue("the nickname dialog is opened", ask != null);
        UpdateEmptyNickNameDialog dialog = Robolectric.buildActivity(UpdateEmptyNickNameDialog.class, ask).setup().get();
        // Blank is refused; the dialog stays.
        ((EditText) dialog.findViewById(R.id.nickname_edit_txt)).setText("  ");
        dialog.findViewById(R.id.okonly).performClick();
        assertEquals(dialog.getString(R.string.idl_nickname_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        ((EditText) dialog.findViewById(R.id.nickname_edit_txt)).setText("Cai");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.okonly).performClick();
        assertTrue(ProgramServer.idleUntil(dialog::isFinishing));
        assertTrue(program.server.stored("commonserver/login.updatePersonalInfo").contains("Cai"));
        assertEquals("Cai", WdLogin.getInstance().loadLoginResponse().info.nickName);
    }

    /** At start a saved session is kept; one without its user part is ended. */
    @Test
    public void startKeepsOnlyACompleteSession() {
        Application app = RuntimeEnvironment.getApplication();
        ProgramServer.signIn();
        IDLApplication.getInstance().getBusinessComponent().getLoginService().login(app);
        assertTrue(WdLogin.getInstance().isLoggedIn());

        WdLogin.getInstance().clearLoginState(); // a stored answer without user, not a refresh of the session above
        WdLogin.getInstance().saveLoginResult(com.alibaba.fastjson.JSON.parseObject(
                "{\"userId\":\"u1\",\"info\":\"{\\\"nickName\\\":\\\"Ann\\\"}\",\"uss\":\"uss-1\",\"token\":\"t-1\",\"refreshToken\":\"r-1\"}"));
        IDLApplication.getInstance().getBusinessComponent().getLoginService().login(app);
        assertFalse(WdLogin.getInstance().isLoggedIn());
    }
}
