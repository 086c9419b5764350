package com.jalnelix.wdupdate.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvevik.fenvolin.util.SafeConfig;
import com.jalnelix.vap.android.VapClient;
import com.qualator.configcenter.ConfigManager;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.ImageComponent;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The "apk_update" config offers a newer version; the update screen opens and "update now" downloads the APK with progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private HttpServer apkHost;
    private Application app;
    private byte[] apk;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(app, VapConfig.builder().setSign(true).setSignatureCode(1301476556).build());
        VapClient.host = server.url();
        ConfigManager.getInstance().init(app);
        ImageComponent.getInstance().init(app, null);
        // a mounted SD card with room for the APK
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);

        apk = new byte[200 * 1024];
        new Random(3).nextBytes(apk);
        apkHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkHost.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().contains("gone")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(apk);
            }
        });
        apkHost.start();
    }

    @After
    public void tearDown() {
        UpdateManager.getInstance().setUpdateListener(null);
        UpdateManager.getInstance().setDownloadListener(null);
        server.stop();
        apkHost.stop(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Offers the version at the path through the config centre; answers the update screen the check opens. */
    private UpdateActivity offer(String apkPath, String version, final List<String> events) throws Exception {
        File local = tmp.newFile();
        Files.write(local.toPath(), apk);
        JSONObject update = new JSONObject();
        update.put("updateType", 1);
        update.put("apkSize", apk.length);
        final String url = "http://127.0.0.1:" + apkHost.getAddress().getPort() + apkPath;
        update.put("apkUrl", url);
        update.put("versionName", version);
        update.put("title", "New");
        update.put("description", "fixes");
        update.put("md5", UpdateUtil.getFileMd5(local));
        JSONObject config = new JSONObject();
        config.put("apk_update", update.toJSONString());
        server.answerVap("appconf/getConfig", config.toJSONString());
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        await(() -> ConfigManager.getInstance().getConfig("apk_update", UpdateResponse.class) != null
                && url.equals(ConfigManager.getInstance().getConfig("apk_update", UpdateResponse.class).apkUrl));

        UpdateManager manager = UpdateManager.getInstance();
        manager.init(app);
        manager.setAutoPopup(true);
        manager.setUpdateListener((code, response) -> events.add("check " + code + " " + response.versionName));
        manager.setDownloadListener(new ProgressListener() {
            public void onStart() { events.add("start"); }
            public void onProgress(int progress) { }
            public void onFinished(int status, String file) { events.add("finished " + status); }
        });
        manager.checkUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("check 1 " + version, events.get(0));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
    }

    @Test
    public void newerVersionOpensUpdateScreenAndDownloads() throws Exception {
        final List<String> events = new ArrayList<>();
        UpdateActivity screen = offer("/app-2.0.0.apk", "2.0.0", events);
        assertEquals("New V2.0.0", ((TextView) screen.findViewById(R.id.lib_update_id_title)).getText().toString());
        screen.findViewById(R.id.lib_update_id_ok).performClick();
        await(() -> events.toString().contains("finished"));
        assertTrue(events.toString(), events.contains("start"));
        assertTrue(events.toString(), events.contains("finished 200"));
    }

    /** A downloaded package goes to the installer as a content uri it may read. */
    @Test
    public void downloadedApkGoesToInstallerAsReadableContentUri() throws Exception {
        File file = UpdateUtil.getApkFile(app);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        UpdateUtil.installApk(app, file.getAbsolutePath());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, app.getContentResolver().openInputStream(install.getData()).readAllBytes());
    }

    /** A config without a version name still offers the update. */
    @Test
    public void updateWithoutVersionNameIsOffered() throws Exception {
        assertNotNull(offer("/app.apk", null, new ArrayList<>()));
    }

    /** An APK link and its fallback both answering 404 end as failed, and the link is free again. */
    @Test
    public void missingApkEndsAsFailedAndFreesLink() throws Exception {
        final List<String> events = new ArrayList<>();
        offer("/gone/com.elvevik.fenvolin_2.0.0.apk", "2.0.0", events).findViewById(R.id.lib_update_id_ok).performClick();
        // the link, then its fallback: the fallback's end ends the download, once
        await(() -> Collections.frequency(events, "start") == 2 && Collections.frequency(events, "finished 500") == 1);
        assertEquals(events.toString(), 1, Collections.frequency(events, "finished 500"));
        // asked again, the download starts again
        UpdateManager.getInstance().checkUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(UpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.lib_update_id_ok).performClick();
        await(() -> Collections.frequency(events, "start") > 2);
        assertTrue(events.toString(), Collections.frequency(events, "start") > 2);
    }
}
