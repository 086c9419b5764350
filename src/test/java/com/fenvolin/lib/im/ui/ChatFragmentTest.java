package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.content.TextMessageContent;
import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.MessageDao;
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

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** M1: in a 1-to-1 chat a sent text is stored, shown and sent to the IM server; a received one is stored and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        ImManager.getInstance().init(RuntimeEnvironment.getApplication());
        // the host app sets the image loader up (MaiApplication does)
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                    com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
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

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sentAndReceivedTextsAreStoredAndShown() throws Exception {
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        final ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("key_to_userid", 7);
        args.putInt("key_chat_type", 0);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null);

        ((EditText) fragment.getView().findViewById(R.id.et_sendmessage)).setText("is it in stock?");
        fragment.getView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> fragment.adapter.getCount() == 1 && fragment.adapter.getItem(0).status == ImMessage.STATUS_SENT);
        assertEquals(1, fragment.adapter.getCount());
        assertEquals(ImMessage.STATUS_SENT, fragment.adapter.getItem(0).status);
        assertEquals("", ((EditText) fragment.getView().findViewById(R.id.et_sendmessage)).getText().toString());
        assertTrue(server.stored("im/msg/send").contains("\"uid\":42"));
        assertTrue(server.stored("im/user/login").contains("\"uid\":42"));

        server.imNotify("msg", "notify", 42,
                CGroupMsgContent.ADAPTER.encode(new CGroupMsgContent(7L, 42L, System.currentTimeMillis(), 900L, "yes", 1, null, null)));
        waitFor(() -> fragment.adapter.getCount() == 2);
        assertEquals(2, fragment.adapter.getCount());
        ImMessage received = fragment.adapter.getItem(1);
        assertEquals(ImMessage.DIRECTION_RECEIVE, received.direction);
        assertEquals("yes", ((TextMessageContent) received.content).text);
        // the row shows on the laid-out screen (default phone screen), not only in the adapter
        shadowOf(Looper.getMainLooper()).idle();
        boolean rowShown = false;
        for (int i = 0; i < ((android.widget.ListView) fragment.getView().findViewById(R.id.list)).getChildCount(); i++) {
            View cell = ((android.widget.ListView) fragment.getView().findViewById(R.id.list)).getChildAt(i).findViewById(R.id.im_chat_item_content);
            rowShown |= cell instanceof TextView && "yes".equals(((TextView) cell).getText().toString()) && cell.isShown()
                    && cell.getGlobalVisibleRect(new android.graphics.Rect());
        }
        assertTrue(rowShown);

        List<ImMessage> stored = MessageDao.getInstance().getMessages(7, 0, fragment.chatSession);
        assertEquals(2, stored.size());
        assertEquals("is it in stock?", ((TextMessageContent) stored.get(0).content).text);
        assertEquals("yes", ConversationDao.getInstance().getConversations().get(0).lastMsg);
    }

    @Test
    public void refusedMessageIsMarkedFailedAndStoredSo() throws Exception {
        // the server takes messages only from known users; there are none
        server.rules("{\"im/msg/send\": [{\"match\":\"users\",\"fields\":[\"uid\"],\"refuse\":{\"code\":403}}]}");
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        final ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("key_to_userid", 9);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null);
        ((EditText) fragment.getView().findViewById(R.id.et_sendmessage)).setText("hello?");
        fragment.onSendClick(null);
        waitFor(() -> fragment.adapter.getCount() == 1 && fragment.adapter.getItem(0).status == ImMessage.STATUS_FAILED);
        assertEquals(ImMessage.STATUS_FAILED, fragment.adapter.getItem(0).status);
        assertEquals(ImMessage.STATUS_FAILED, MessageDao.getInstance().getMessages(9, 0, fragment.chatSession).get(0).status);
    }

    @Test
    public void picturesPickedInThePickerAreSentAsImageMessages() throws Exception {
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        final ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("key_to_userid", 10);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null);
        // the picture is uploaded (Wi-Fi, the uploader at the stand-in server) and its url is sent; a picture that
        // can't be uploaded (gone from the disk) is marked failed
        server.answerRest("upload/v2/direct", "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"url\":\"//img.example.test/b.jpg\"}}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        com.qualator.upload.Uploader.getInstance().setHost(server.url());
        java.io.File picture = tmp.newFile("b.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        fragment.onActivityResult(100, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("images", new String[] {"/sdcard/gone.jpg", picture.getPath()}));
        waitFor(() -> fragment.adapter.getCount() == 2 && fragment.adapter.getItem(1).status == ImMessage.STATUS_SENT
                && fragment.adapter.getItem(0).status == ImMessage.STATUS_FAILED);
        assertEquals(2, fragment.adapter.getCount());
        assertEquals(2, fragment.adapter.getItem(0).type);
        assertEquals(ImMessage.STATUS_FAILED, fragment.adapter.getItem(0).status);
        assertEquals(ImMessage.STATUS_SENT, fragment.adapter.getItem(1).status);
        com.alibaba.fastjson.JSONArray sent = com.alibaba.fastjson.JSON.parseArray(server.stored("im/msg/send"));
        assertEquals(1, sent.size());
        assertEquals("https://img.example.test/b.jpg", CGroupMsgContent.ADAPTER.decode(
                java.util.Base64.getDecoder().decode(sent.getJSONObject(0).getString("content"))).msg_data);
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        final ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("key_to_userid", 8);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null);
        ((EditText) fragment.getView().findViewById(R.id.et_sendmessage)).setText("   ");
        fragment.onSendClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.adapter.getCount());
        assertTrue(MessageDao.getInstance().getMessages(8, 0, fragment.chatSession).isEmpty());
    }
}
