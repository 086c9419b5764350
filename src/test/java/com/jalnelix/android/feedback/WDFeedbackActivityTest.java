package com.jalnelix.android.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.util.SafeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.vap.android.VapClient;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.VapConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The feedback screen, opened through FeedbackManager's route, loads the thread and sends a reply to houtu; the unread count. */
@RunWith(RobolectricTestRunner.class)
public class WDFeedbackActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(tmp.newFolder());
        Fresco.initialize(app);
        // the installed package's version (the gateway sends it as a header)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        // a phone: it has a device id (the gateway sends it as openudid)
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(app, VapConfig.builder().setSign(true).setChecksum(true).setGzip(true)
                .setSignatureCode(1301476556).build());
        VapClient.host = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WDFeedbackActivity open() {
        FeedbackManager.getInstance().open(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WDFeedbackActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        return Robolectric.buildActivity(WDFeedbackActivity.class, started).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void replyIsSentAndShown() throws Exception {
        server.answerVap("houtu/feedback.queryFeedback", "{\"nextPage\":false,\"items\":[{\"feedbackId\":7,\"roleType\":1,"
                + "\"content\":\"How can we help?\",\"createTime\":1700000000000}]}");
        server.answerVap("houtu/feedback.createFeedback", "{\"result\":true,\"feedbackDO\":{\"feedbackId\":8,\"replyId\":7,"
                + "\"roleType\":0,\"content\":\"$request.content\",\"createTime\":1700000001000}}");
        final WDFeedbackActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.wdfeedback_list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() >= 1);
        int before = list.getAdapter().getItemCount();

        ((EditText) activity.findViewById(R.id.wdfeedback_editor)).setText("The cart page is slow");
        activity.findViewById(R.id.wdfeedback_send).performClick();
        await(() -> list.getAdapter().getItemCount() > before);

        assertEquals(before + 1, list.getAdapter().getItemCount());
        // the sent reply shows on the laid-out screen (default phone screen), not only in the adapter
        shadowOf(Looper.getMainLooper()).idle();
        boolean rowShown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View cell = list.getChildAt(i).findViewById(R.id.wdfeedback_item_content);
            rowShown |= cell instanceof android.widget.TextView && "The cart page is slow".equals(((android.widget.TextView) cell).getText().toString())
                    && cell.isShown() && cell.getGlobalVisibleRect(new android.graphics.Rect());
        }
        assertTrue(rowShown);
        String sent = server.stored("houtu/feedback.createFeedback");
        assertTrue(sent, sent.contains("The cart page is slow") && sent.contains("\"replyId\":7"));
    }

    /** Opened when the gateway asks for a new token, the thread loads after the refresh and shows. */
    @Test
    public void threadShowsAfterTokenRefresh() throws Exception {
        server.rules("{\"houtu/feedback.queryFeedback\":[{\"match\":\"tokens\",\"fields\":[],\"refuse\":{\"code\":2,\"subCode\":31}}],"
                + "\"commonserver/login.getTokenRefresh\":[{\"add\":\"tokens\"}]}");
        server.answerVap("commonserver/login.getTokenRefresh", "{\"token\":\"t-2\",\"refreshToken\":\"r-2\"}");
        server.answerVap("houtu/feedback.queryFeedback", "{\"nextPage\":false,\"items\":[{\"feedbackId\":7,\"roleType\":1,"
                + "\"content\":\"How can we help?\",\"createTime\":1700000000000}]}");
        WDFeedbackActivity activity = open();
        assertTrue(OnScreen.waitShown(activity.findViewById(R.id.wdfeedback_list), "How can we help?"));
    }

    /** A message of a role the app doesn't know is left out; the others show. */
    @Test
    public void unknownRoleIsSkipped() throws Exception {
        server.answerVap("houtu/feedback.queryFeedback", "{\"nextPage\":false,\"items\":[{\"feedbackId\":6,\"roleType\":2,"
                + "\"content\":\"note\",\"createTime\":1700000000000},{\"feedbackId\":7,\"roleType\":1,"
                + "\"content\":\"How can we help?\",\"createTime\":1700000000000}]}");
        WDFeedbackActivity activity = open();
        assertTrue(OnScreen.waitShown(activity.findViewById(R.id.wdfeedback_list), "How can we help?"));
    }

    @Test
    public void emptyReplyIsRefused() {
        WDFeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.wdfeedback_editor)).setText("");
        activity.findViewById(R.id.wdfeedback_send).performClick();
        assertEquals(activity.getString(R.string.wdfeedback_tip_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadCountComesFromHoutu() throws Exception {
        server.answerVap("houtu/feedback.unreadFeedbackCount", "3");
        final int[] unread = {Integer.MIN_VALUE};
        FeedbackManager.getInstance().fetchUnreadCount(count -> unread[0] = count);
        await(() -> unread[0] != Integer.MIN_VALUE);
        assertEquals(3, unread[0]);
    }
}
