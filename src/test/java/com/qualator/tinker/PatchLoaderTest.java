package com.qualator.tinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvevik.fenvolin.util.SafeConfig;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

/** The "app_patch" config makes PatchLoader download the patch; an unsigned patch fails the signature check and is not installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private HttpServer patchHost;
    private final AtomicInteger downloads = new AtomicInteger();
    private Application app;
    private byte[] patch;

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

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write("dex\n035".getBytes("UTF-8"));
            out.closeEntry();
        }
        patch = zip.toByteArray();
        patchHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        patchHost.createContext("/", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, patch.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(patch);
            }
        });
        patchHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
        patchHost.stop(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unsignedPatchIsDownloadedButNotInstalled() throws Exception {
        JSONObject info = new JSONObject();
        info.put("status", "online");
        info.put("url", "http://127.0.0.1:" + patchHost.getAddress().getPort() + "/tinker.apk");
        info.put("md5", TinkerApkHelper.getFileMd5(writePatch()));
        info.put("version", 2);
        info.put("appVersion", "1.0.0");
        info.put("appId", app.getPackageName());
        info.put("platform", "android");
        info.put("osVersion", "99");
        JSONObject config = new JSONObject();
        config.put("app_patch", info.toJSONString());
        server.answerVap("appconf/getConfig", config.toJSONString());

        assertTrue(PatchLoader.init(app, "idl"));
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        await(() -> downloads.get() > 0);
        assertEquals(1, downloads.get());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TextUtils.isEmpty(PatchPrefs.getPatchFileMd5(app)));
        assertFalse(new File(TinkerFolders.getReadFolder(app), "tinker.apk").exists());
        assertFalse(PatchLoader.loadPatch(app));
    }

    private File writePatch() throws Exception {
        File f = tmp.newFile("patch.apk");
        java.nio.file.Files.write(f.toPath(), patch);
        return f;
    }
}
