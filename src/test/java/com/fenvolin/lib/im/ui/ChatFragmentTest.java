package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ImChangeListener;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.content.ImageMessageContent;
import com.fenvolin.lib.im.content.TextMessageContent;
import com.fenvolin.lib.im.content.VoiceMessageContent;
import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.MessageDao;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;
import com.fenvolin.net.upload.UploadConfig;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** In a 1-to-1 chat a sent text is stored, shown and sent to the IM server; a received one is stored and shown. */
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
        // the stored message holds the url, so the reopened chat shows the picture
        waitFor(() -> MessageDao.getInstance().getMessages(10, 0, fragment.chatSession).get(1).status == ImMessage.STATUS_SENT);
        assertEquals("https://img.example.test/b.jpg", ((ImageMessageContent) MessageDao.getInstance()
                .getMessages(10, 0, fragment.chatSession).get(1).content).getImageUri());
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

    private static ChatFragment open(IMActivity activity, Bundle args) throws Exception {
        final ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null);
        return fragment;
    }

    private static Bundle chatWith(long id) {
        Bundle args = new Bundle();
        args.putLong("key_to_userid", id);
        return args;
    }

    /** The laid-out row of the message at index. */
    private static View row(ChatFragment fragment, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.listView.getChildAt(index + fragment.listView.getHeaderViewsCount() - fragment.listView.getFirstVisiblePosition());
    }

    private static void notify(StubServer server, long from, long msgId, String data, int type) throws Exception {
        server.imNotify("msg", "notify", 42, CGroupMsgContent.ADAPTER.encode(
                new CGroupMsgContent(from, 42L, System.currentTimeMillis(), msgId, data, type, null, null)));
    }

    @Test
    public void failedMessageTappedIsSentAgainAsOneMessage() throws Exception {
        server.rules("{\"im/msg/send\": [{\"match\":\"users\",\"fields\":[\"uid\"],\"refuse\":{\"code\":403}}]}");
        final ChatFragment fragment = open(Robolectric.buildActivity(IMActivity.class).setup().get(), chatWith(11));
        ((EditText) fragment.getView().findViewById(R.id.et_sendmessage)).setText("again?");
        fragment.onSendClick(null);
        waitFor(() -> fragment.adapter.getCount() == 1 && fragment.adapter.getItem(0).status == ImMessage.STATUS_FAILED);
        server.rules("{}");
        row(fragment, 0).performClick();
        // (the status is set on the message before it is written to the store: wait for both)
        waitFor(() -> fragment.adapter.getItem(0).status == ImMessage.STATUS_SENT
                && MessageDao.getInstance().getMessages(11, 0, fragment.chatSession).get(0).status == ImMessage.STATUS_SENT);
        assertEquals(1, fragment.adapter.getCount());
        assertEquals(ImMessage.STATUS_SENT, fragment.adapter.getItem(0).status);
        List<ImMessage> stored = MessageDao.getInstance().getMessages(11, 0, fragment.chatSession);
        assertEquals(1, stored.size());
        assertEquals(ImMessage.STATUS_SENT, stored.get(0).status);
    }

    @Test
    public void emojiDeleteKeyRemovesTheCodeBeforeTheCursor() throws Exception {
        ChatFragment fragment = open(Robolectric.buildActivity(IMActivity.class).setup().get(), chatWith(12));
        EditText input = (EditText) fragment.getView().findViewById(R.id.et_sendmessage);
        input.setText("ok[smile]thanks");
        input.setSelection(9);
        fragment.onEmojiDelete();
        assertEquals("okthanks", input.getText().toString());
    }

    @Test
    public void hostBadgeHearsReadChatsAndLogOut() throws Exception {
        final int[] badge = {-1};
        ImClient.getInstance().addListener(new ImChangeListener() {
            public void showLoading() {}
            public void showEmpty() {}
            public void checkNetwork() {}
            public void showNetworkError() {}
            public void showProgress(int progress) {}
            public void showLoadFailed() {}
            public void showLoadComplete() {
                badge[0] = ImClient.getInstance().getCounter();
            }
        });
        notify(server, 13, 910, "there?", 1);
        waitFor(() -> ImClient.getInstance().getCounter() == 1);
        ActivityController<IMActivity> controller = Robolectric.buildActivity(IMActivity.class).setup();
        final ChatFragment fragment = open(controller.get(), chatWith(13));
        // being read, the chat is read: the badge hears 0, and again when left for the picture picker
        assertEquals(0, badge[0]);
        badge[0] = -1;
        controller.pause().stop();
        assertEquals(0, badge[0]);
        // shown again, the chat reads what arrives
        controller.restart().resume();
        notify(server, 13, 911, "hello?", 1);
        waitFor(() -> fragment.adapter.getCount() == 2);
        assertEquals(0, ImClient.getInstance().getCounter());
        badge[0] = -1;
        ImManager.getInstance().logout();
        assertEquals(0, badge[0]);
    }

    @Test
    public void playedVoiceMessageLosesItsRedDot() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/v.amr"), new ShadowMediaPlayer.MediaInfo(500, 0));
        final ChatFragment fragment = open(Robolectric.buildActivity(IMActivity.class).setup().get(), chatWith(14));
        notify(server, 14, 920, "http://127.0.0.1/v.amr", 3);
        waitFor(() -> fragment.adapter.getCount() == 1);
        assertTrue(OnScreen.visible(row(fragment, 0).findViewById(R.id.im_id_audio_readed)));
        row(fragment, 0).findViewById(R.id.im_chat_item_audio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(OnScreen.visible(row(fragment, 0).findViewById(R.id.im_id_audio_readed)));
    }

    private static void touch(View button, int action) {
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void tooShortRecordingShowsItsTipThenItGoes() throws Exception {
        final ChatFragment fragment = open(Robolectric.buildActivity(IMActivity.class).setup().get(), chatWith(15));
        fragment.getView().findViewById(R.id.btn_set_mode_voice).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View button = fragment.getView().findViewById(R.id.btn_press_to_speak);
        touch(button, android.view.MotionEvent.ACTION_DOWN);
        touch(button, android.view.MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        View tip = fragment.getView().findViewById(R.id.recording_container);
        assertTrue(OnScreen.visible(tip));
        assertEquals("说话时间太短", ((TextView) tip.findViewById(R.id.recording_hint)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(OnScreen.visible(tip));
    }

    @Test
    public void recordingIsUploadedAndSentAsItsUrl() throws Exception {
        String uploadUrl = UploadConfig.fallbackUploadUrl;
        UploadConfig.fallbackUploadUrl = server.url() + "/img/upload_split";
        try {
            final ChatFragment fragment = open(Robolectric.buildActivity(IMActivity.class).setup().get(), chatWith(17));
            fragment.getView().findViewById(R.id.btn_set_mode_voice).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            View button = fragment.getView().findViewById(R.id.btn_press_to_speak);
            // the upload server has no answer yet (404): the recording is marked failed
            touch(button, android.view.MotionEvent.ACTION_DOWN);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            touch(button, android.view.MotionEvent.ACTION_UP);
            waitFor(() -> fragment.adapter.getCount() == 1 && fragment.adapter.getItem(0).status == ImMessage.STATUS_FAILED);
            assertEquals(ImMessage.STATUS_FAILED, fragment.adapter.getItem(0).status);
            server.answerRest("img/upload_split", "{\"result\":{\"ret_code\":\"0\",\"all_succuss\":\"2\",\"voi\":\"http://127.0.0.1/v1.amr\"}}");
            touch(button, android.view.MotionEvent.ACTION_DOWN);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            touch(button, android.view.MotionEvent.ACTION_UP);
            waitFor(() -> fragment.adapter.getCount() == 2 && fragment.adapter.getItem(1).status == ImMessage.STATUS_SENT);
            assertEquals(ImMessage.STATUS_SENT, fragment.adapter.getItem(1).status);
            com.alibaba.fastjson.JSONArray sent = com.alibaba.fastjson.JSON.parseArray(server.stored("im/msg/send"));
            assertEquals(1, sent.size());
            assertEquals("http://127.0.0.1/v1.amr", CGroupMsgContent.ADAPTER.decode(
                    java.util.Base64.getDecoder().decode(sent.getJSONObject(0).getString("content"))).msg_data);
            waitFor(() -> MessageDao.getInstance().getMessages(17, 0, fragment.chatSession).get(1).status == ImMessage.STATUS_SENT);
            assertEquals("http://127.0.0.1/v1.amr", ((VoiceMessageContent) MessageDao.getInstance()
                    .getMessages(17, 0, fragment.chatSession).get(1).content).getUrl());
        } finally {
            UploadConfig.fallbackUploadUrl = uploadUrl;
        }
    }

    @Test
    public void productCardTheChatOpensWithShowsNoSendingMark() throws Exception {
        Bundle args = chatWith(16);
        args.putString("productID", "p1");
        args.putString("productName", "Linen scarf");
        args.putString("productLink", "http://127.0.0.1/p1");
        final ChatFragment fragment = open(Robolectric.buildActivity(IMActivity.class).setup().get(), args);
        waitFor(() -> fragment.adapter.getCount() == 1);
        fragment.refreshList();
        TextView status = (TextView) row(fragment, 0).findViewById(R.id.im_chat_item_status);
        assertEquals("", status.getText().toString());
    }

    @Test
    public void photoTakenWhileTheChatWasRecreatedIsSent() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ActivityController<IMActivity> controller = Robolectric.buildActivity(IMActivity.class).setup();
        open(controller.get(), chatWith(18)).onTakePictureClick(null);
        controller.recreate();
        final ChatFragment fragment = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> fragment.adapter != null);
        fragment.onActivityResult(200, android.app.Activity.RESULT_OK, null);
        waitFor(() -> fragment.adapter.getCount() == 1);
        assertEquals(2, fragment.adapter.getItem(0).type);
    }
}
