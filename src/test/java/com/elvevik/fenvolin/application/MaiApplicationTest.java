package com.elvevik.fenvolin.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.activity.IMChatActivity;
import com.elvevik.fenvolin.activity.MessageCenterActivity;
import com.elvevik.fenvolin.activity.SplashActivity;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.AppInitializer;
import com.elvevik.fenvolin.util.GuidStore;
import com.elvevik.fenvolin.util.NetworkUtils;
import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;
import com.fenvolin.nav.Nav;
import com.jalnelix.login.R;
import com.jalnelix.login.activity.WdLoginActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The older start joins the login module (kept, announced, logged in to IM; its log-out signs out), the
 * config center, the guest id and guid, and IM on its own host setting, connected while the app is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class MaiApplicationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(tmp.newFolder());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        VapClient.host = server.url();
        ServerHosts.use(server.url() + "/");
    }

    @After
    public void tearDown() {
        ImManager.getInstance().logout();
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    /** The actions of the app's local broadcasts (default category) among actions, as they are sent. */
    private List<String> hear(String... actions) {
        final List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        return heard;
    }

    @Test
    public void loginFromAnOlderScreenIsKeptAnnouncedAndLogsInToIm() throws Exception {
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        final List<String> heard = hear("com.elvevik.fenvolin.action.login", "com.android.action.login.success");
        server.answerVap("commonserver/login.getLogin", "{\"userId\":\"100\",\"info\":\"{\\\"nickName\\\":\\\"Ann\\\"}\","
                + "\"uss\":\"uss-100\",\"token\":\"t-100\",\"refreshToken\":\"r-100\",\"user\":{\"phone\":\"13800000000\",\"code\":\"86\"}}");

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().login(screen);
        Intent started = shadowOf(screen).getNextStartedActivity();
        WdLoginActivity login = Robolectric.buildActivity(WdLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("secret-pass");
        login.findViewById(R.id.login).performClick();

        assertTrue(await(() -> AccountManager.getInstance().isLoggedIn(app)));
        assertEquals("uss-100", AccountManager.getInstance().getAccount(app).getUSS());
        assertTrue(await(() -> heard.contains("com.elvevik.fenvolin.action.login")
                && heard.contains("com.android.action.login.success")));
        assertEquals(100, ImManager.getInstance().getUid());
        assertTrue(await(() -> ConnectionManager.getInstance().isConnected()));
    }

    /** A log-out started in the login module (a page's log-out link) signs the older start and IM out too. */
    @Test
    public void logoutLinkSignsTheOlderStartOutTellsThePagesAndLogsOutOfIm() throws Exception {
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        final List<String> heard = hear("com.elvevik.fenvolin.action.logout");
        AccountManager.getInstance().saveAccount(app, Account.create("42", "kd"));
        AccountManager.getInstance().loginIm(app);

        assertFalse(Nav.from(app).open("https://sso.shop.example/user/logout"));
        assertFalse(AccountManager.getInstance().isLoggedIn(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.contains("com.elvevik.fenvolin.action.logout"));
        assertEquals(0, ImManager.getInstance().getUid());
        // the server log-out ends within this test, so its answer reaches no later test's start
        assertTrue(await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "logout_finish".equals(intent.getAction()))));
    }

    @Test
    public void storedAccountLogsInToImAtStartOnTheImHostSetting() throws Exception {
        AccountManager.getInstance().saveAccount(app, Account.create("42", "kd"));
        // the next start of the app, its REST services at the stand-in and its IM socket at the stand-in's IM port
        ServerHosts.imPort = server.imPort();
        app.onCreate();
        assertEquals(42, ImManager.getInstance().getUid());
        assertTrue(await(() -> server.stored("im/user/login").contains("\"uid\":42")));
    }

    @Test
    public void signedInImStaysUpAfterTheChatsCloseSoTheBadgeHearsTheSeller() throws Exception {
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        AccountManager.getInstance().saveAccount(app, Account.create("42", "kd"));
        AccountManager.getInstance().loginIm(app);
        assertTrue(await(() -> server.stored("im/user/login").contains("\"uid\":42")));
        ActivityController<MessageCenterActivity> center = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        for (String seller : new String[] {"7", "8"}) {
            Robolectric.buildActivity(IMChatActivity.class, new Intent("com.elvevik.fenvolin.im.action.CHAT",
                    Uri.parse("vdidealife://idl/im/chat?uID=" + seller + "&type=0"))).setup().pause().stop().destroy();
        }
        server.imNotify("msg", "notify", 42, CGroupMsgContent.ADAPTER.encode(
                new CGroupMsgContent(7L, 42L, System.currentTimeMillis(), 900L, "Tracking: LP-4471", 1, null, null)));
        assertTrue(await(() -> OnScreen.shown(center.get().findViewById(com.elvevik.fenvolin.R.id.im_count), "1")));
        // the app in the background lets it go
        center.pause().stop();
        assertFalse(ConnectionManager.getInstance().isConnected());
    }

    @Test
    public void updateConfigReachesTheOlderHome() throws Exception {
        server.answerVap("appconf/getConfig", "{\"apk_update\":\"{\\\"versionName\\\":\\\"2.0.0\\\",\\\"updateType\\\":1}\"}");
        Thread.sleep(600); // the config centre takes one request per 500 ms
        AppInitializer.initialize();
        assertTrue(await(() -> NetworkUtils.getUpdateInfo(app) != null));
        assertEquals("2.0.0", NetworkUtils.getUpdateInfo(app).versionName);
    }

    @Test
    public void startFetchesGuestIdAndGuid() throws Exception {
        server.answerRest("business/getNewVisitID.do", "{\"status\":{\"code\":0},\"result\":{\"userID\":\"guest-7\"}}");
        server.answerRest("anonymousRegist.do", "[{\"guid\":\"g-7\"}]");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(await(() -> "guest-7".equals(AccountManager.getInstance().getVisitor(app).userID)
                && "g-7".equals(GuidStore.getGuid(app))));
    }
}
