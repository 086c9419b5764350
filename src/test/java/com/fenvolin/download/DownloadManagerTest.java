package com.fenvolin.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A file is downloaded in the background; wifi-only downloads stop off wifi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            byte[] b = "APK-BYTES".getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Result implements DownloadListener2 {
        final CountDownLatch done = new CountDownLatch(1);
        boolean ok;
        String path;

        @Override
        public void onResult(boolean result, String path) {
            ok = result;
            this.path = path;
            done.countDown();
        }
    }

    @Test
    public void downloadWritesFileAndReportsPath() throws Exception {
        File target = new File(tmp.getRoot(), "sub/app.apk");
        Result result = new Result();
        DownloadManager.getInstance().download(base + "/app.apk", target.getPath(), result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertTrue(result.ok);
        assertEquals(target.getPath(), result.path);
        assertEquals("APK-BYTES", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
    }

    @Test
    public void missingFileReportsFailure() throws Exception {
        Result result = new Result();
        DownloadManager.getInstance().download(base + "/none.apk", new File(tmp.getRoot(), "x").getPath(), result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertFalse(result.ok);
    }

    @Test
    public void wifiOnlyStopsOnMobileNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Result result = new Result();
        DownloadManager.getInstance().downloadWithOption(base + "/app.apk", new File(tmp.getRoot(), "y").getPath(),
                DownloadOption.WIFI_ONLY, result);
        assertEquals(0, result.done.getCount());
        assertFalse(result.ok);
    }
}
