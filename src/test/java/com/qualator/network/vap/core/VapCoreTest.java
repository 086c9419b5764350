package com.qualator.network.vap.core;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elvevik.fenvolin.util.SafeConfig;
import com.jalnelix.android.lib.ut.vap.UtVapService;
import com.jalnelix.android.lib.ut.vap.model.UTRequest;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.qualator.network.vap.core.configuration.VapConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** A gateway API made by VapCore.create goes signed, gzipped and encrypted to the gateway and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VapCoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        // the installed package's version (the gateway sends it as a header)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        // a phone: it has a device id (the gateway sends it as openudid)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // as the program's VapServiceImpl configures the core
        SafeConfig.setSignatureCode(1301476556);
        VapCore.getInstance().init(RuntimeEnvironment.getApplication(), VapConfig.builder()
                .setDebug(false).setSign(true).setChecksum(true).setGzip(true)
                .setSignatureCode(1301476556).setHttps(true).setEnableHttp2(true).build());
        VapClient.host = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void upload(String log) throws Exception {
        send(log, result);
        await(() -> result[0] != null || result[1] != null);
    }

    private static void send(String log, final Object[] result) {
        UTRequest request = new UTRequest();
        request.setS(log);
        request.setAk("app-key");
        VapCore.getInstance().create(UtVapService.class).upload(request, new VapCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                result[0] = ok;
            }

            @Override
            public void onFailure(Status error) {
                result[1] = error;
            }
        });
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedCallReachesGatewayAndAnswers() throws Exception {
        server.answerVap("vdash/vdash.utCollector", "true");
        upload("page\u0001view");
        assertEquals(String.valueOf(result[1]), Boolean.TRUE, result[0]);
        String stored = server.stored("vdash/vdash.utCollector");
        assertTrue(stored, stored.contains("page\\u0001view") || stored.contains("page\u0001view"));
        assertTrue(stored, stored.contains("app-key"));
    }

    /** A gateway refusal reaches onFailure with the gateway's status. */
    @Test
    public void refusedCallReportsStatus() throws Exception {
        server.rules("{\"vdash/vdash.utCollector\":[{\"match\":\"keys\",\"fields\":[\"ak\"],"
                + "\"refuse\":{\"code\":420009,\"message\":\"unknown app\"}}]}");
        upload("x");
        assertEquals(420009, ((Status) result[1]).getCode());
    }

    /** When the token refresh ends the session, every call waiting for a new token gets its failure. */
    @Test
    public void failedRefreshFailsEveryWaitingCall() throws Exception {
        server.rules("{\"vdash/vdash.utCollector\":[{\"match\":\"tokens\",\"fields\":[],\"refuse\":{\"code\":2,\"subCode\":31}}],"
                + "\"commonserver/login.getTokenRefresh\":[{\"match\":\"tokens\",\"fields\":[],\"refuse\":{\"code\":21003}}]}");
        final Object[][] calls = new Object[4][2];
        send("a", calls[0]); // its refresh is refused at once
        await(() -> calls[0][1] != null);
        send("b", calls[1]); // these two are retried at once: a refresh ran less than 2 s ago
        send("c", calls[2]);
        Thread.sleep(2500);
        send("d", calls[3]); // the next refresh, refused too
        await(() -> calls[1][1] != null && calls[2][1] != null && calls[3][1] != null);
        for (Object[] call : calls) {
            assertEquals(2, ((Status) call[1]).getCode());
        }
    }

    /** A call refused for its token less than 2 s after a refresh still gets its answer. */
    @Test
    public void callSoonAfterRefreshIsAnswered() throws Exception {
        server.rules("{\"vdash/vdash.utCollector\":[{\"match\":\"tokens\",\"fields\":[],\"refuse\":{\"code\":2,\"subCode\":31}}],"
                + "\"commonserver/login.getTokenRefresh\":[{\"match\":\"tokens\",\"fields\":[],\"refuse\":{\"code\":21003}}]}");
        final Object[][] calls = new Object[2][2];
        send("a", calls[0]);
        await(() -> calls[0][1] != null);
        send("b", calls[1]);
        await(() -> calls[1][1] != null);
        assertEquals(2, ((Status) calls[1][1]).getCode());
    }
}
