package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.content.TextMessageContent;
import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.ConversationRow;
import com.fenvolin.lib.im.db.MessageDao;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgResp;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The history screen fetches a chat's past messages from the IM server, stores and lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatHistoryFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        Application app = RuntimeEnvironment.getApplication();
        ImManager.getInstance().init(app);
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

    @Test
    public void pastMessagesAreFetchedStoredAndListed() throws Exception {
        CGroupGetOfflineMsgResp page = new CGroupGetOfflineMsgResp(Arrays.asList(
                new CGroupMsgContent(7L, 42L, 1000L, 501L, "hello", 1, null, null),
                new CGroupMsgContent(42L, 7L, 2000L, 502L, "hi there", 1, null, null),
                new CGroupMsgContent(7L, 42L, 3000L, 503L, "http://127.0.0.1/v.amr", 3, null, null)));
        server.answerIm("msg", "history", 0, CGroupGetOfflineMsgResp.ADAPTER.encode(page));

        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        ChatHistoryFragment fragment = new ChatHistoryFragment();
        Bundle args = new Bundle();
        args.putLong("key_to_userid", 7);
        args.putInt("key_chat_type", 0);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        for (int i = 0; i < 1500 && (fragment.historyAdapter == null || fragment.historyAdapter.getCount() < 3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, fragment.historyAdapter.getCount());
        assertEquals("hello", ((TextMessageContent) fragment.historyAdapter.getItem(0).content).text);
        assertEquals(ImMessage.DIRECTION_RECEIVE, fragment.historyAdapter.getItem(0).direction);
        assertEquals(ImMessage.DIRECTION_SEND, fragment.historyAdapter.getItem(1).direction);
        ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() >= 3);
        // the row shows on the laid-out screen (default phone screen), not only in the adapter
        shadowOf(Looper.getMainLooper()).idle();
        boolean rowShown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(R.id.im_chat_item_content);
            rowShown |= cell instanceof TextView && "hello".equals(((TextView) cell).getText().toString()) && cell.isShown()
                    && cell.getGlobalVisibleRect(new android.graphics.Rect());
        }
        assertTrue(rowShown);
        View voiceRow = fragment.historyAdapter.getView(2, null, list);
        assertEquals(View.VISIBLE, voiceRow.findViewById(R.id.im_chat_item_audio).getVisibility());

        List<ImMessage> stored = MessageDao.getInstance().getMessages(7, 0, fragment.chatSession.session);
        assertEquals(3, stored.size());
        assertTrue(server.stored("im/msg/history").contains("\"uid\":42"));
    }

    @Test
    public void olderPageShowsAboveTheLatestAndLeavesTheRecentRowAlone() throws Exception {
        // the chat's latest message, sent from this user's other phone: no unread
        server.imNotify("msg", "notify", 42, CGroupMsgContent.ADAPTER.encode(new CGroupMsgContent(42L, 7L, 5000L, 601L, "latest", 1, null, null)));
        for (int i = 0; i < 1500 && ConversationDao.getInstance().getConversations().isEmpty(); i++) {
            Thread.sleep(20);
        }
        server.answerIm("msg", "history", 0, CGroupGetOfflineMsgResp.ADAPTER.encode(new CGroupGetOfflineMsgResp(Arrays.asList(
                new CGroupMsgContent(7L, 42L, 1000L, 501L, "old one", 1, null, null),
                new CGroupMsgContent(7L, 42L, 2000L, 502L, "old two", 1, null, null)))));

        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        ChatHistoryFragment fragment = new ChatHistoryFragment();
        Bundle args = new Bundle();
        args.putLong("key_to_userid", 7);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 1500 && (fragment.historyAdapter == null || fragment.historyAdapter.getCount() < 3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(R.id.im_chat_item_content);
            if (cell instanceof TextView && com.elvevik.fenvolin.OnScreen.visible(cell)) {
                shown.add(((TextView) cell).getText().toString());
            }
        }
        assertEquals(Arrays.asList("old one", "old two", "latest"), shown);
        ConversationRow row = ConversationDao.getInstance().getConversations().get(0);
        assertEquals("latest", row.lastMsg);
        assertEquals(0, row.unread);
    }
}
