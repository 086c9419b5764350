package com.fenvolin.lib.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.DeviceInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The session start is uploaded once the device has its suid; a batched event is kept in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysisAgentTest {
    private HttpServer server;
    private final List<String> uploads = new CopyOnWriteArrayList<String>();

    private void answer(String path, final String body, final boolean keep) {
        server.createContext(path, ex -> {
            ByteArrayOutputStream posted = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    posted.write(b, 0, n);
                }
            }
            if (keep) {
                uploads.add(posted.toString("UTF-8"));
            }
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/system/conf.do", "{\"status\":{\"code\":0},\"result\":{\"sdk_switch\":1,\"crash_switch\":0,\"apm\":[]}}", false);
        answer("/system/suid.do", "{\"status\":{\"code\":0},\"result\":{\"suid\":\"suid-7\"}}", false);
        answer("/uas/uas_di_trans/upload.do", "{\"status\":{\"code\":0},\"result\":{}}", true);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        AnalysisConfig.UrlConfig.confUrl = url + "/system/conf.do";
        AnalysisConfig.UrlConfig.diTransUrl = url + "/uas/uas_di_trans/upload.do";
        DeviceInfo.ServerUrls.suidUrl = url + "/system/suid.do";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Rows kept in the event store (reported rows are deleted). */
    private static int kept(Application app) {
        return ReportLogManager.getInstance(app).getLogCount();
    }

    @Test
    public void sessionStartIsUploadedAndBatchedEventIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device identity needs the IMEI before logs may be reported.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // The libraries keep the first application context of the process; each test has its own.
        CommonUtils.initAppContext(app);
        CommonUtils.setDebug(false);
        AnalysisAgent.init(app, "app-key-1");

        // Session start: once the suid is there, the launch log is uploaded and leaves the store.
        waitFor(() -> !uploads.isEmpty());
        assertTrue(uploads.toString(), uploads.size() == 1 && uploads.get(0).contains("edata="));
        waitFor(() -> kept(app) == 0);
        assertEquals(0, kept(app));

        // A batched event (policy 1) is kept until the next report.
        AnalysisAgent.recordEvent(app, "click_buy", 1, "item-9");
        waitFor(() -> kept(app) == 1);
        assertEquals(1, kept(app));
        assertEquals(1, uploads.size());
    }

    /** A crash on a worker thread is handed on to the previous handler, as on the main thread. */
    @Test
    public void workerThreadCrashReachesPreviousHandler() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> previous = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.set(e));
        CrashLogStore.instance = null;
        RuntimeException crash = new IllegalStateException("boom");
        CrashLogStore.getInstance(RuntimeEnvironment.getApplication()).passToDefaultHandler(new Thread(), crash);
        Thread.setDefaultUncaughtExceptionHandler(saved);
        assertSame(crash, previous.get());
    }
}
