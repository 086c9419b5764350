package com.fenvolin.lib.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The device identity is created, kept in the preferences, and gets its suid from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdentityManagerTest {
    private HttpServer server;
    private String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/suid", ex -> {
            byte[] b = answer.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        server.start();
        // Release mode (the default): the suid, not the debug suid, is obtained.
        CommonUtils.setDebug(false);
        DeviceInfo.ServerUrls.suidUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/suid";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Result implements IdentityManager.SuidCallback {
        final CountDownLatch done = new CountDownLatch(1);
        KdEntity entity;
        Map<String, String> error;

        @Override
        public void onSuccess(KdEntity kdEntity, JSONObject responseBody) {
            entity = kdEntity;
            done.countDown();
        }

        @Override
        public void onError(Map<String, String> map) {
            error = map;
            done.countDown();
        }
    }

    @Test
    public void ensureSuidFetchesAndPersistsSuid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        answer = "{\"status\":{\"code\":0},\"result\":{\"suid\":\"suid-42\"}}";
        KdEntity entity = IdentityManager.getKdEntity(context);
        assertFalse(entity.cuid.isEmpty());
        assertFalse(entity.isValid());

        Result result = new Result();
        IdentityManager.ensureSuidWithCallback(context, result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals("suid-42", result.entity.suid);
        String stored = SharedPrefs.getString(context, "key_kdentity");
        assertNotNull(stored);
        assertEquals("suid-42", KdEntity.fromJson(stored).suid);
        assertEquals(entity.cuid, KdEntity.fromJson(stored).cuid);
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        answer = "{\"status\":{\"code\":5,\"description\":\"no\"}}";
        Result result = new Result();
        IdentityManager.requestSuid(RuntimeEnvironment.getApplication(), result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals("can't get suid", result.error.get("type"));
    }
}
