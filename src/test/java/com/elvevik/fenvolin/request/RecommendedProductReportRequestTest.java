package com.elvevik.fenvolin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.page.index.model.IndexGuess;
import com.elvevik.fenvolin.page.index.model.IndexThemeItem;
import com.elvevik.fenvolin.stats.DelayConfig;

import java.util.Arrays;
import java.util.Collections;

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

/** The ids and request ids of the items seen are reported to getIdReqids. */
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

    private String awaitStored(String part) throws Exception {
        String stored = "[]";
        for (int i = 0; i < 1500 && !stored.contains(part); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            stored = server.stored("api/getIdReqids");
        }
        return stored;
    }

    @Test
    public void exposedIdsReachTheServer() throws Exception {
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        Application app = RuntimeEnvironment.getApplication();
        new RecommendedProductReportRequest(app, "101_r1,102_r1").execute();
        String stored = awaitStored("102_r1");
        assertTrue(stored, stored.contains("\"idReqids\":\"101_r1,102_r1\""));
    }

    @Test
    public void seenItemsAreReportedOnceOnFlush() throws Exception {
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        DelayConfig tracker = new DelayConfig(RuntimeEnvironment.getApplication());
        IndexGuess guess = new IndexGuess();
        guess.setId("7");
        guess.setSpoor("rq9");
        IndexThemeItem theme = new IndexThemeItem();
        theme.setId("8");
        tracker.reportGuesses(Arrays.asList(guess, guess));
        tracker.reportThemeItems(Collections.singletonList(theme));
        tracker.flush();
        tracker.flush();   // nothing new: no second report
        String stored = awaitStored("7_rq9");
        assertTrue(stored, stored.contains("\"idReqids\":\"7_rq9,8_\""));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, com.alibaba.fastjson.JSON.parseArray(server.stored("api/getIdReqids")).size());
    }
}
