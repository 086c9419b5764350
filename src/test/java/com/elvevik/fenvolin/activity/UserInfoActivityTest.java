package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.activity.common.EditActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.jalnelix.login.activity.WdLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Edit profile. On a fresh install (no app config) the screen opens with the address row
 * hidden; a new nickname from the editor goes to account/updateBasicInfo.do and is kept once the
 * server says success; a picked avatar goes to uploadPersonInfo.do. A log-in through the login
 * module shows the nickname it answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class UserInfoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        Account account = new Account();
        account.userID = "u1";
        account.name = "Lily";
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), account);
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
    public void newNicknameIsSavedAfterServerSuccess() throws Exception {
        server.answerRest("account/updateBasicInfo.do", "{\"status\":{\"code\":0},\"result\":{\"success\":true}}");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.setting_address_item).getVisibility() != View.VISIBLE);

        activity.findViewById(R.id.setting_name_item).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Lily", edit.getStringExtra("value"));

        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("result", "Rose"));
        assertTrue(await(() -> "Rose".equals(AccountManager.getInstance().getAccount(activity).name)));
        assertTrue(server.stored("account/updateBasicInfo.do").contains("Rose"));
        assertTrue(await(() -> "Rose".equals(((TextView) activity.findViewById(R.id.setting_name_item)
                .findViewById(R.id.subtitle)).getText().toString())));
    }

    @Test
    public void pickedAvatarIsUploadedAndKept() throws Exception {
        server.answerRest("user/uploadPersonInfo.do", "{\"status\":{\"code\":0},\"result\":"
                + "{\"persion_icon\":\"http://127.0.0.1/a.png\",\"isSuccess\":true}}");
        java.io.File png = tmp.newFile("a.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.setting_avatar_item).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("images", new String[] {png.getPath()}));
        assertTrue(await(() -> "http://127.0.0.1/a.png".equals(AccountManager.getInstance().getAccount(activity).headUrl)));
        assertTrue(server.stored("user/uploadPersonInfo.do").contains("img_data"));
    }

    @Test
    public void moduleLoginShowsItsNicknameAndKeepsItsPicture() throws Exception {
        gateway.server.answerVap("commonserver/login.getLogin", "{\"userId\":\"7004411\",\"info\":\"{\\\"nickName\\\":"
                + "\\\"Solveig\\\",\\\"headImgUrl\\\":\\\"http://127.0.0.1/s.png\\\"}\",\"uss\":\"uss-7\",\"token\":\"t-7\","
                + "\"refreshToken\":\"r-7\",\"user\":{\"phone\":\"13800000000\",\"code\":\"86\"}}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().login(screen);
        WdLoginActivity login = Robolectric.buildActivity(WdLoginActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(com.jalnelix.login.R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(com.jalnelix.login.R.id.password)).setText("secret-pass");
        login.findViewById(com.jalnelix.login.R.id.login).performClick();
        assertTrue(await(() -> "7004411".equals(AccountManager.getInstance().getAccount(login).userID)));

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Solveig", ((TextView) activity.findViewById(R.id.setting_name_item)
                .findViewById(R.id.subtitle)).getText().toString());
        assertEquals("http://127.0.0.1/s.png", AccountManager.getInstance().getAccount(activity).headUrl);
    }

    @Test
    public void refusedNicknameKeepsTheOldOne() throws Exception {
        server.answerRest("account/updateBasicInfo.do", "{\"status\":{\"code\":0},\"result\":{\"success\":false}}");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.setting_name_item).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("result", "Rose"));
        assertTrue(await(() -> server.stored("account/updateBasicInfo.do").contains("Rose")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lily", AccountManager.getInstance().getAccount(activity).name);
    }
}
