package com.fenvolin.lib.im.ui.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.db.ShortCutDao;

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
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Shortcut replies are loaded from the server and cached, picked for the chat, and added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortCutMessageListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ImConfig.apiHost = server.url();
        app = RuntimeEnvironment.getApplication();
        ImManager.getInstance().init(app);
        ImManager.getInstance().login(new LoginInfo(42, "sid", "uss"));
    }

    @After
    public void tearDown() {
        ImManager.getInstance().logout();
        server.stop();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadedRepliesAreCachedAndPicked() throws Exception {
        server.answerRest("im/shortcut/list.do", "{\"result\":[{\"id\":1,\"msgData\":\"稍等\",\"uid\":42,\"isDefault\":1},"
                + "{\"id\":2,\"msgData\":\"已发货\",\"uid\":42,\"isDefault\":0}]}");
        final ShortCutMessageListActivity activity =
                Robolectric.buildActivity(ShortCutMessageListActivity.class).setup().get();
        waitFor(() -> activity.adapter.getCount() == 2);
        assertEquals(2, activity.adapter.getCount());
        assertEquals("已发货", ShortCutDao.getInstance().getShortCutMessages().get(1).content);
        assertTrue(server.stored("im/shortcut/list.do").contains("\"uid\":\"42\""));
        // the row shows on the laid-out screen (default phone screen), not only in the adapter
        shadowOf(Looper.getMainLooper()).idle();
        boolean rowShown = false;
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            View cell = activity.listView.getChildAt(i).findViewById(R.id.im_shortcut_message_content);
            rowShown |= cell instanceof TextView && "已发货".equals(((TextView) cell).getText().toString()) && cell.isShown()
                    && cell.getGlobalVisibleRect(new android.graphics.Rect());
        }
        assertTrue(rowShown);

        activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount() + 1, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("已发货", shadow.getResultIntent().getStringExtra("content"));
    }

    @Test
    public void newReplyIsAddedOnTheServerAndStored() throws Exception {
        server.answerRest("im/shortcut/add.do", "{\"result\":{\"id\":9}}");
        Intent intent = new Intent(app, ShortCutMessageEditActivity.class).putExtra("type", 1);
        final ShortCutMessageEditActivity activity =
                Robolectric.buildActivity(ShortCutMessageEditActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.im_edit_shortcut_message_change_content)).setText("马上回复您");
        activity.findViewById(R.id.finish).performClick();
        waitFor(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("type", -1));
        assertEquals(9, ShortCutDao.getInstance().getShortCutMessages().get(0).msgId);
        assertTrue(server.stored("im/shortcut/add.do").contains("马上回复您"));
    }
}
