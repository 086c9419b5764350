package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.db.ConversationDao;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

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

import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

/** Pulling the recent list loads the user's conversations from the IM server and lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentContactFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        ImManager.getInstance().init(RuntimeEnvironment.getApplication());
        ImManager.getInstance().login(new LoginInfo(42, "sid", "uss"));
        for (int i = 0; i < 1500 && !ConnectionManager.getInstance().isConnected(); i++) {
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        ImManager.getInstance().logout();
        server.stop();
    }

    /** A Follow.CContactInfo: uid 1, name 3, last_msg_data 4, unread 5. */
    private static ByteString contact(long uid, String name, String last, int unread) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt64(1, uid);
        out.writeString(3, name);
        out.writeBytes(4, ByteString.copyFromUtf8(last));
        out.writeUInt32(5, unread);
        out.flush();
        return ByteString.copyFrom(bytes.toByteArray());
    }

    @Test
    public void pulledConversationsAreListedAndOpenTheChat() throws Exception {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(list);
        out.writeBytes(1, contact(7, "seller", "see you", 2));
        out.writeBytes(1, contact(8, "buyer", "thanks", 0));
        out.flush();
        server.answerIm("follow", "get_contact_list", 0, list.toByteArray());

        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        RecentContactFragment fragment = new RecentContactFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onRefresh();
        for (int i = 0; i < 1500 && fragment.adapter.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, fragment.adapter.getCount());
        ChatSession2 first = fragment.adapter.getSession(0);
        assertEquals(7, first.session.id);
        assertEquals(2, first.getUnreadCount());
        // the row shows on the laid-out screen (default phone screen), not only in the adapter
        shadowOf(Looper.getMainLooper()).idle();
        boolean rowShown = false;
        for (int i = 0; i < fragment.listView.getChildCount(); i++) {
            View cell = fragment.listView.getChildAt(i).findViewById(R.id.im_conversation_name);
            rowShown |= cell instanceof TextView && "seller".equals(((TextView) cell).getText().toString()) && cell.isShown()
                    && cell.getGlobalVisibleRect(new android.graphics.Rect());
        }
        assertTrue(rowShown);

        // the host declares its chat screen for the chat action (the legacy IMChatActivity)
        ResolveInfo chatScreen = new ResolveInfo();
        chatScreen.activityInfo = new ActivityInfo();
        chatScreen.activityInfo.packageName = activity.getPackageName();
        chatScreen.activityInfo.name = "com.elvevik.fenvolin.activity.IMChatActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.elvevik.fenvolin.im.action.CHAT"), chatScreen);
        fragment.onItemClick(fragment.listView, null, fragment.listView.getHeaderViewsCount(), 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.im.action.CHAT", chat.getAction());
        assertEquals(7, chat.getLongExtra("key_to_userid", 0));
        assertEquals("seller", chat.getStringExtra("key_title"));
    }

    private RecentContactFragment listed() throws Exception {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(list);
        out.writeBytes(1, contact(7, "seller", "see you", 2));
        out.writeBytes(1, contact(8, "buyer", "thanks", 0));
        out.flush();
        server.answerIm("follow", "get_contact_list", 0, list.toByteArray());
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        RecentContactFragment fragment = new RecentContactFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onRefresh();
        for (int i = 0; i < 1500 && fragment.adapter.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, fragment.adapter.getCount());
        return fragment;
    }

    @Test
    public void longPressOnTheStatusHeaderOffersNothing() throws Exception {
        RecentContactFragment fragment = listed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.listView.showContextMenuForChild(fragment.listView.getChildAt(0)));
        assertEquals(2, ConversationDao.getInstance().getConversations().size());
    }

    @Test
    public void refusedRefreshKeepsTheStoredChats() throws Exception {
        RecentContactFragment fragment = listed();
        server.answerIm("follow", "get_contact_list", 403, new byte[0]);
        fragment.onRefresh();
        for (int i = 0; i < 1500 && com.alibaba.fastjson.JSON.parseArray(server.stored("im/follow/get_contact_list")).size() < 2; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ConversationDao.getInstance().getConversations().size());
        assertEquals(2, fragment.adapter.getCount());
    }

    @Test
    public void pageShownInAPagerReloadsTheStoredChats() throws Exception {
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        RecentContactFragment fragment = new RecentContactFragment();
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.fenvolin.lib.im.db.ConversationRow row = new com.fenvolin.lib.im.db.ConversationRow();
        row.participantId = 9;
        row.name = "courier";
        ConversationDao.getInstance().save(row);
        fragment.setUserVisibleHint(true);
        for (int i = 0; i < 1500 && fragment.adapter.getCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, fragment.adapter.getCount());
    }
}
