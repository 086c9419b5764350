package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.HistoryThemeListFragment;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.DefaultHttpClient;
import com.jalnelix.vap.android.http.HttpClient2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** L10: a theme's history (kdserver theme.getThemeHisList, 32 a page) for the route's themeCode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class HistoryThemeListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private String host;
    private HttpClient2 client;

    @Before
    public void start() throws Exception {
        server = StubServer.start(tmp.newFolder());
        host = VapClient.host;
        client = VapClient.getHttpClient();
        // A program test before may have left VapCore's client (its interceptors, http-dns) in the
        // gateway client; the older version sends straight to the host.
        VapClient.setHttpClient(new DefaultHttpClient());
        VapClient.host = server.url();
        // the push module asks the gateway for its tags once VapCore is up (an earlier test may have started it)
        server.answerVap("push/push.getPushTags", "{\"pushTag\":[]}");
        server.answerVap("kdserver/theme.getThemeHisList", "{\"theme\":{\"resourceArr\":["
                + "{\"title\":\"May\",\"attrs\":{\"datas\":{\"id\":\"h1\",\"pic\":\"http://127.0.0.1/1.jpg\"}}},"
                + "{\"title\":\"April\",\"attrs\":{\"datas\":{\"id\":\"h2\",\"pic\":\"http://127.0.0.1/2.jpg\"}}}]}}");
    }

    @After
    public void stop() {
        VapClient.host = host;
        VapClient.setHttpClient(client);
        server.stop();
    }

    @Test
    public void historyLoads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryThemeListActivity.class)
                .setData(Uri.parse("fenvolin://theme/history?themeCode=mm_zhuanti"));
        HistoryThemeListActivity activity = Robolectric.buildActivity(HistoryThemeListActivity.class, intent).setup().get();
        final HistoryThemeListFragment history = (HistoryThemeListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2));
        assertEquals("April", ((ThemeInfo) history.getAdapter().getItem(1)).title);
        String sent = server.stored("kdserver/theme.getThemeHisList");
        assertTrue(sent, sent.contains("mm_zhuanti") && sent.contains("32"));
    }
}
