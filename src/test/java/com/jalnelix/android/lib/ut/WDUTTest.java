package com.jalnelix.android.lib.ut;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.JsPromptResult;

import com.elvevik.fenvolin.util.SafeConfig;
import com.fenvolin.jsbridge.view.WDWebView;
import com.fenvolin.lib.identity.DeviceInfo;
import com.fenvolin.lib.identity.IdentityManager;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.vap.android.VapClient;
import com.qualator.configcenter.ConfigManager;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.VapConfig;
import com.sun.net.httpserver.HttpServer;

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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The suid the server hands out after WDUT.init reaches the records uploaded to the UT collector; so do H5 page statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WDUTTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private static int port;
    private StubServer server;
    private HttpServer suidHost;

    @Before
    public void setUp() throws Exception {
        // the UT uploader keeps the gateway address it first used, so the tests share one port
        server = StubServer.start(tmp.newFolder(), port);
        port = server.port();
        Application app = RuntimeEnvironment.getApplication();
        // a debuggable build with UT debug on uploads every record at once
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags
                |= ApplicationInfo.FLAG_DEBUGGABLE;
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(app, VapConfig.builder().setSign(true).setSignatureCode(1301476556).build());
        VapClient.host = server.url();
        ConfigManager.getInstance().init(app);
        suidHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        suidHost.createContext("/suid", ex -> {
            try {
                Thread.sleep(1000); // the identity server answers after the start
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] b = "{\"status\":{\"code\":0},\"result\":{\"suid\":\"suid-42\"}}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        suidHost.start();
        DeviceInfo.ServerUrls.suidUrl = "http://127.0.0.1:" + suidHost.getAddress().getPort() + "/suid";
    }

    @After
    public void tearDown() {
        server.stop();
        suidHost.stop(0);
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void fetchedSuidReachesRecords() throws Exception {
        server.answerVap("vdash/vdash.utCollector", "true");
        Application app = RuntimeEnvironment.getApplication();
        // a release build: records go up in batches of 8 (16 on Wi-Fi)
        assertTrue(WDUT.init(new StatConfiguration.Builder(app).setAppKey("idl-key").build()));
        assertTrue(await(() -> "suid-42".equals(IdentityManager.getKdEntity(app).suid)));
        Thread.sleep(200);

        Robolectric.buildActivity(Activity.class).setup(); // a page is shown
        for (int i = 0; i < 16; i++) {
            WDUT.commitEvent(new PageEvent.PageEventBuilder().setEventId(2101).setPage("share"));
        }
        assertTrue(await(() -> server.stored("vdash/vdash.utCollector").contains("suid-42")));
    }

    /** An H5 page's statistics reach the collector with their string args as they are. */
    @Test
    public void pageStatisticsKeepStringArgs() throws Exception {
        server.answerVap("vdash/vdash.utCollector", "true");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(WDUT.init(new StatConfiguration.Builder(app).setAppKey("idl-key").setDebug(true).build()));
        WDWebView webView = new WDWebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.loadUrl("file:///android_asset/test/new_test.html");
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(), "hybrid://WT:9/commit?"
                + "{\"event_id\":2101,\"page\":\"item\",\"args\":{\"item_id\":\"123\"}}", "", new JsPromptResult(r -> { }));

        String args = Base64.getEncoder().encodeToString("item_id=123".getBytes("UTF-8"));
        assertTrue(await(() -> server.stored("vdash/vdash.utCollector").contains(args)));
    }
}
