package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.activity.RealTabHostShadow;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.template.ItemList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The second main tab lists the latest shared themes (theme/getThemeDataList). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class ThemeListFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/theme/getThemeDataList", "{\"status\":{\"code\":0},\"result\":{\"theme\":{\"resourceArr\":["
                + "{\"title\":\"Spring\",\"attrs\":{\"datas\":{\"id\":\"th1\",\"pic\":\"http://127.0.0.1/1.jpg\",\"moduleType\":\"theme\"}}},"
                + "{\"title\":\"Sale\",\"attrs\":{\"datas\":{\"id\":\"th2\",\"pic\":\"http://127.0.0.1/2.jpg\",\"moduleType\":\"h5\",\"forwardUrl\":\"http://127.0.0.1/h5\"}}}]}}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ThemeListFragment themes(MainActivity main) {
        return (ThemeListFragment) main.getSupportFragmentManager().findFragmentByTag("theme");
    }

    @Test
    public void themeTabListsThemes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(RecommendFragmentTest.await(() -> themes(main) != null && themes(main).getAdapter() != null
                && themes(main).getAdapter().getCount() == 2));
        ItemList<ThemeInfo> list = themes(main).getAdapter();
        assertEquals("Spring", ((ThemeInfo) list.getItem(0)).title);
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(themes(main).getView(), "Spring")));
        assertTrue(server.stored("api/theme/getThemeDataList").contains("mm_zhuanti"));
    }
}
