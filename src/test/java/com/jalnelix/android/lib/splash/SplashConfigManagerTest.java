package com.jalnelix.android.lib.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.elvevik.fenvolin.util.SafeConfig;
import com.jalnelix.vap.android.VapClient;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The splash config comes from vgate getSimpleThemeData, its image is downloaded, the splash shows it and a tap hands on its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashConfigManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private HttpServer images;
    private Application app;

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

        // the image host of the splash picture
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        images.start();
    }

    @After
    public void tearDown() {
        server.stop();
        images.stop(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void configuredSplashShowsAndTapGivesLink() throws Exception {
        long now = System.currentTimeMillis();
        server.answerVap("vgate/getSimpleThemeData", "{\"data\":[{\"screenImg\":\"http://127.0.0.1:"
                + images.getAddress().getPort() + "/splash.png\",\"screenUrl\":\"vdidealife://idl/event?id=7\","
                + "\"screenSecond\":\"3\",\"startTime\":\"" + (now - 60000) + "\",\"endTime\":\"" + (now + 3600000)
                + "\",\"currentTime\":\"" + now + "\"}]}");
        SplashConfigManager.requestConfig(app, "idealife_screen");
        await(() -> SplashConfigManager.getStandTime(app) == 3);
        assertEquals(3, SplashConfigManager.getStandTime(app));
        assertEquals("vdidealife://idl/event?id=7", SplashConfigManager.getJumpUrl(app));
        assertTrue(server.stored("vgate/getSimpleThemeData").contains("idealife_screen"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashImageView splash = new SplashImageView(activity);
        activity.setContentView(splash);
        assertTrue(splash.hasBitmap());
        final List<String> events = new ArrayList<>();
        splash.setSplashListener(new SplashImageView.OnSplashListener() {
            @Override
            public void onTimeout() {
                events.add("timeout");
            }

            @Override
            public void onClick(View v, String url) {
                events.add(url);
            }
        });
        splash.showSplash();
        splash.findViewById(R.id.splash_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals("[vdidealife://idl/event?id=7]", events.toString());
    }

    /** A later config for the same image with an empty stand time and no time window shows no splash. */
    @Test
    public void configWithoutStandTimeShowsNoSplash() throws Exception {
        long now = System.currentTimeMillis();
        String image = "\"screenImg\":\"http://127.0.0.1:" + images.getAddress().getPort() + "/splash.png\"";
        server.answerVap("vgate/getSimpleThemeData", "{\"data\":[{" + image
                + ",\"screenUrl\":\"vdidealife://idl/event?id=7\",\"screenSecond\":\"3\",\"startTime\":\""
                + (now - 60000) + "\",\"endTime\":\"" + (now + 3600000) + "\",\"currentTime\":\"" + now + "\"}]}");
        SplashConfigManager.requestConfig(app, "idealife_screen");
        await(() -> SplashConfigManager.getStandTime(app) == 3);
        assertEquals(3, SplashConfigManager.getStandTime(app));

        server.answerVap("vgate/getSimpleThemeData", "{\"data\":[{" + image
                + ",\"screenUrl\":\"vdidealife://idl/event?id=8\",\"screenSecond\":\"\"}]}");
        SplashConfigManager.requestConfig(app, "idealife_screen");
        await(() -> "vdidealife://idl/event?id=8".equals(SplashConfigManager.getJumpUrl(app)));
        assertEquals(-1, SplashConfigManager.getStandTime(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashImageView splash = new SplashImageView(activity);
        final List<String> events = new ArrayList<>();
        splash.setSplashListener(new SplashImageView.OnSplashListener() {
            @Override
            public void onTimeout() {
                events.add("timeout");
            }

            @Override
            public void onClick(View v, String url) {
                events.add(url);
            }
        });
        splash.showSplash();
        assertEquals("[timeout]", events.toString());
    }
}
