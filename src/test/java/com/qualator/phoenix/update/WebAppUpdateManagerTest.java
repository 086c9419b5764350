package com.qualator.phoenix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.elvevik.fenvolin.util.SafeConfig;
import com.jalnelix.vap.android.VapClient;
import com.qualator.configcenter.ConfigManager;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.VapConfig;
import com.qualator.phoenix.ManifestRegistry;
import com.qualator.phoenix.WebAppCache;
import com.qualator.phoenix.c.LatestManifestSelector;
import com.qualator.phoenix.d.ZipUtils;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

/** The "hybridInfo" config lists a web app; its zip is downloaded on Wi-Fi, checked by MD5 and unpacked to the web-app cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppUpdateManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private HttpServer zipHost;
    private Application app;
    private byte[] zip;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(app, VapConfig.builder().setSign(true).setSignatureCode(1301476556).build());
        VapClient.host = server.url();
        ConfigManager.getInstance().init(app);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"name\":\"shop\",\"version\":\"1.2.0\",\"mapping\":{\"m.shop.test/\":\"/\"}}".getBytes("UTF-8"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>shop</html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        zip = bytes.toByteArray();
        zipHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        zipHost.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(zip);
            }
        });
        zipHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
        zipHost.stop(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listedWebAppIsDownloadedAndUnpacked() throws Exception {
        File local = tmp.newFile("shop.zip");
        Files.write(local.toPath(), zip);
        JSONObject item = new JSONObject();
        item.put("appName", "shop");
        item.put("version", "1.2.0");
        item.put("url", "http://127.0.0.1:" + zipHost.getAddress().getPort() + "/shop_1.2.0.zip");
        item.put("md5", ZipUtils.md5Hex(local.getPath()));
        JSONObject infos = new JSONObject();
        infos.put("online", new Object[]{item});
        JSONObject config = new JSONObject();
        config.put("hybridInfo", infos.toJSONString());
        server.answerVap("appconf/getConfig", config.toJSONString());

        WebAppUpdateManager.init();
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        final File page = new File(WebAppCache.getInstance(app).getRootDir(), "shop/1.2.0/index.html");
        await(page::exists);
        assertTrue(page.exists());
        assertEquals("<html>shop</html>", new String(Files.readAllBytes(page.toPath()), "UTF-8"));
    }

    /** A version the config lists offline is removed from the cache with its files. */
    @Test
    public void offlineVersionIsRemoved() throws Exception {
        final File dir = new File(WebAppCache.getInstance(app).getRootDir(), "shop/1.2.0");
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<html>shop</html>".getBytes("UTF-8"));
        JSONObject item = new JSONObject();
        item.put("appName", "shop");
        item.put("version", "1.2.0");
        JSONObject infos = new JSONObject();
        infos.put("offline", new Object[]{item});
        JSONObject config = new JSONObject();
        config.put("hybridInfo", infos.toJSONString());
        server.answerVap("appconf/getConfig", config.toJSONString());

        WebAppUpdateManager.init();
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        await(() -> !dir.exists());
        assertFalse(dir.exists());
    }

    /** Of two unpacked versions of a web app, the pages map to the higher by number: 1.10, not 1.9. */
    @Test
    public void higherVersionNumberIsSelected() throws Exception {
        for (String version : new String[]{"1.10", "1.9"}) {
            File dir = new File(WebAppCache.getInstance(app).getRootDir(), "shop/" + version);
            dir.mkdirs();
            Files.write(new File(dir, "manifest.json").toPath(), ("{\"name\":\"shop\",\"version\":\"" + version
                    + "\",\"mapping\":{\"m.shop.test/\":\"/\"}}").getBytes("UTF-8"));
        }
        WebAppCache.getInstance(app).init();
        await(() -> ManifestRegistry.getInstance().findManifests("http://m.shop.test/index.html").size() == 2);
        assertEquals("1.10", ManifestRegistry.getInstance().findManifest("http://m.shop.test/index.html",
                new LatestManifestSelector()).getVersion());
    }

    /** A web-app zip cut short (a broken download) is reported as not unpacked and is removed. */
    @Test
    public void brokenZipIsNotUnpacked() throws Exception {
        File broken = tmp.newFile("shop_1.2.0.zip");
        Files.write(broken.toPath(), Arrays.copyOf(zip, zip.length / 2));
        assertFalse(ZipUtils.unzip(broken, WebAppCache.getInstance(app).getRootDir()));
        assertFalse(broken.exists());
    }
}
