package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ThemeActivity;
import com.elvevik.fenvolin.activity.ThemeListActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.ThemeCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A theme category's list (theme/getThemeDataList, 30 a page) in its host ThemeListActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ThemeCategoryFragmentTest {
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

    private static ActivityController<ThemeListActivity> start(String categoryId) {
        ThemeCategory category = new ThemeCategory();
        category.id = categoryId;
        return Robolectric.buildActivity(ThemeListActivity.class,
                new Intent().putExtra("category", category).putExtra("path", "THEME")).setup();
    }

    private int requests() throws Exception {
        return JSON.parseArray(server.stored("api/theme/getThemeDataList")).size();
    }

    @Test
    public void categoryListsItsThemesAndOpensOne() throws Exception {
        ThemeListActivity host = start("7").get();
        ListView list = (ListView) host.findViewById(R.id.theme_list);
        assertTrue(RecommendFragmentTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(list, "Spring")));
        String sent = server.stored("api/theme/getThemeDataList");
        assertTrue(sent, sent.contains("\"code\":\"7\"") && sent.contains("\"pageSize\":\"30\""));

        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listIsShownFromTheCacheNextTime() throws Exception {
        // Another category than above: each category keeps its own list.
        ActivityController<ThemeListActivity> first = start("8");
        ListView firstList = (ListView) first.get().findViewById(R.id.theme_list);
        assertTrue(RecommendFragmentTest.await(() -> firstList.getAdapter().getCount() == 2));
        first.pause().stop().destroy();

        ListView list = (ListView) start("8").get().findViewById(R.id.theme_list);
        assertTrue(RecommendFragmentTest.await(() -> list.getAdapter().getCount() == 2));
        assertEquals(1, requests());
    }
}
