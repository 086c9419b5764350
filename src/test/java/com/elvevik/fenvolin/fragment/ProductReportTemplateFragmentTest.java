package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.ThemeActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;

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

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Items seen on a theme page are reported (getIdReqids) when the app goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ProductReportTemplateFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        server.answerRest("api/theme/getThemeDataDetail", "{\"status\":{\"code\":0},\"result\":{\"theme\":{"
                + "\"theme\":{\"id\":\"th1\",\"title\":\"T\",\"templateType\":3,\"attrs\":{}},"
                + "\"resourceArr\":[{\"type\":\"itempics\",\"themeId\":\"th1\",\"attrs\":{"
                + "\"datas\":{\"title\":\"Lead\",\"itemId\":\"item77\"}}}]}}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void seenItemsAreReportedOnBackground() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class).putExtra("id", "th1");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        final ThemeFragment theme = (ThemeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> theme.getAdapter() != null && theme.getAdapter().getCount() == 1));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(theme.getView(), "Lead")));
        // The list reports positions with its header rows; the first item follows them.
        theme.onExposure(null, Arrays.asList(theme.getTemplateView().getHeaderCount(), 5));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.elvevik.fenvolin.action.break_background"));
        assertTrue(RecommendFragmentTest.await(() -> server.stored("api/getIdReqids").contains("item77")));
    }
}
