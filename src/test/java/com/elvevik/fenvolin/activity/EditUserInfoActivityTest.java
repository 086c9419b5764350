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
import com.elvevik.fenvolin.model.Account;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The older profile editors. The user-info editor saves its field to account/updateBasicInfo.do
 * and hands key and value back; the nickname editor saves the nickname and keeps it in the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class EditUserInfoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("account/updateBasicInfo.do", "{\"status\":{\"code\":0},\"result\":{\"success\":true}}");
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
    public void editedFieldIsSavedAndReturned() throws Exception {
        Intent intent = new Intent().putExtra("title", "简介").putExtra("key", "introduction").putExtra("value", "hi");
        final EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_edit)).setText("  tea lover ");
        activity.findViewById(R.id.right_button).performClick();
        assertTrue(await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("introduction", shadowOf(activity).getResultIntent().getStringExtra("key"));
        assertEquals("tea lover", shadowOf(activity).getResultIntent().getStringExtra("value"));
        assertTrue(server.stored("account/updateBasicInfo.do").contains("tea lover"));
    }

    /** A save the server refuses keeps the screen open with the failure toast, and the account's name. */
    @Test
    public void refusedSaveStaysAndKeepsTheName() throws Exception {
        server.answerRest("account/updateBasicInfo.do", "{\"status\":{\"code\":0},\"result\":{\"success\":false}}");
        Intent intent = new Intent().putExtra("title", "昵称").putExtra("key", "name").putExtra("value", "Lily");
        final EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_edit)).setText("Rose");
        activity.findViewById(R.id.right_button).performClick();
        assertTrue(await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null && "保存失败，服务端数据未更新，请稍后再试!".equals(
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString())));
        assertFalse(activity.isFinishing());
        assertEquals("Lily", AccountManager.getInstance().getAccount(activity).name);
    }

    @Test
    public void nicknameIsSavedToTheAccount() throws Exception {
        final EditNicknameActivity activity = Robolectric.buildActivity(EditNicknameActivity.class,
                new Intent().putExtra("nickname", "Lily")).setup().get();
        ((EditText) activity.findViewById(R.id.nickname_input)).setText("Rose");
        activity.findViewById(R.id.nickname_save).performClick();
        assertTrue(await(activity::isFinishing));
        assertEquals("Rose", shadowOf(activity).getResultIntent().getStringExtra("nickname"));
        assertEquals("Rose", AccountManager.getInstance().getAccount(activity).name);
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        EditNicknameActivity activity = Robolectric.buildActivity(EditNicknameActivity.class).setup().get();
        activity.findViewById(R.id.nickname_save).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("[]", server.stored("account/updateBasicInfo.do").replaceAll("\\s", ""));
    }
}
