package com.jalnelix.android.lib.pt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elvevik.fenvolin.util.SafeConfig;
import com.jalnelix.android.lib.ut.StatConfiguration;
import com.jalnelix.vap.android.VapClient;
import com.qualator.configcenter.ConfigManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** After WDPT.init a page's stay (time, traffic, memory, FPS) is reported as UT event 3101 through the UT collector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WDPTTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    public static class ProductPage extends Activity {
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        Application app = RuntimeEnvironment.getApplication();
        // a debuggable build with UT debug on uploads every record at once
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags
                |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(app, VapConfig.builder().setSign(true).setSignatureCode(1301476556).build());
        VapClient.host = server.url();
        ConfigManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void pageStayIsReported() throws Exception {
        server.answerVap("vdash/vdash.utCollector", "true");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(WDPT.init(new StatConfiguration.Builder(app).setAppKey("idl-key").setDebug(true).build()));

        ActivityController<ProductPage> page = Robolectric.buildActivity(ProductPage.class).setup();
        page.pause().stop();
        assertTrue(await(() -> server.stored("vdash/vdash.utCollector").contains("3101")));
        String stored = server.stored("vdash/vdash.utCollector");
        assertTrue(stored, stored.contains(ProductPage.class.getName()));
        assertTrue(stored, stored.contains("idl-key"));
    }
}
