package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.Account;
import com.jalnelix.vap.android.VapClient;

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

import stubserver.StubServer;

/** A reply to a theme comment goes to the gateway's interact.addComment; over-long text is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class EditCommentActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private String host;

    @Before
    public void start() throws Exception {
        server = StubServer.start(tmp.newFolder());
        host = VapClient.host;
        VapClient.host = server.url();
        server.answerVap("commonserver/interact.addComment", "{\"id\":9,\"content\":\"nice\"}");
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), Account.create("u1", "kd"));
    }

    @After
    public void stop() {
        VapClient.host = host;
        server.stop();
    }

    private EditCommentActivity open() {
        Intent intent = new Intent().putExtra("themeId", "t1").putExtra("commentId", 5L).putExtra("hintString", "回复 Ann");
        return Robolectric.buildActivity(EditCommentActivity.class, intent).setup().get();
    }

    @Test
    public void replyIsPostedAndTheEditorCloses() throws Exception {
        EditCommentActivity activity = open();
        ((EditText) activity.findViewById(R.id.product_comment_input)).setText("nice");
        activity.findViewById(R.id.btn_send).performClick();

        assertTrue(OlderRestServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String sent = server.stored("commonserver/interact.addComment");
        assertTrue(sent, sent.contains("\"t1\"") && sent.contains("nice") && sent.contains("5"));
    }

    @Test
    public void textOverTheLimitIsRefused() throws Exception {
        EditCommentActivity activity = open();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 141; i++) text.append('x');
        ((EditText) activity.findViewById(R.id.product_comment_input)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();

        assertEquals("不能超过140字", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString());
        assertEquals("-1", ((TextView) activity.findViewById(R.id.word_counter)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("[]", server.stored("commonserver/interact.addComment"));
    }
}
