package com.elvevik.fenvolin.request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvevik.fenvolin.common.ServerHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** L71: the ids and request ids of the items seen are reported to getIdReqids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendedProductReportRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void exposedIdsReachTheServer() throws Exception {
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        Application app = RuntimeEnvironment.getApplication();
        new RecommendedProductReportRequest(app, "101_r1,102_r1").execute();
        String stored = "[]";
        for (int i = 0; i < 200 && !stored.contains("102_r1"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            stored = server.stored("api/getIdReqids");
        }
        assertTrue(stored, stored.contains("\"idReqids\":\"101_r1,102_r1\""));
    }
}
