package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.HistoryThemeListFragment;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.model.ThemeInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A theme's history (kdserver theme.getThemeHisList, 32 a page) for the route's themeCode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class HistoryThemeListActivityTest {
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = gateway.server;
        server.answerVap("kdserver/theme.getThemeHisList", "{\"theme\":{\"resourceArr\":["
                + "{\"title\":\"May\",\"attrs\":{\"datas\":{\"id\":\"h1\",\"pic\":\"http://127.0.0.1/1.jpg\"}}},"
                + "{\"title\":\"April\",\"attrs\":{\"datas\":{\"id\":\"h2\",\"pic\":\"http://127.0.0.1/2.jpg\"}}}]}}");
    }

    @Test
    public void historyLoads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryThemeListActivity.class)
                .setData(Uri.parse("fenvolin://theme/history?themeCode=mm_zhuanti"));
        HistoryThemeListActivity activity = Robolectric.buildActivity(HistoryThemeListActivity.class, intent).setup().get();
        final HistoryThemeListFragment history = (HistoryThemeListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "May") != null));
        assertEquals("April", ((ThemeInfo) history.getAdapter().getItem(1)).title);
        String sent = server.stored("kdserver/theme.getThemeHisList");
        assertTrue(sent, sent.contains("mm_zhuanti") && sent.contains("32"));
    }
}
