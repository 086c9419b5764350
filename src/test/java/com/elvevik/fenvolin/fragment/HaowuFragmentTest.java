package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.OlderGatewayServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ThemeActivity;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** "good stuff" groups load from kdserver theme.getThemeTagList; a theme opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class HaowuFragmentTest {
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = gateway.server;
        server.answerVap("kdserver/theme.getThemeTagList", "{\"theme\":{\"resourceArr\":[{\"id\":1,\"attrs\":{"
                + "\"datas\":{\"tagGroupId\":7,\"tagGroupTitle\":\"Cups\",\"pic\":\"http://127.0.0.1/g.jpg\"},"
                + "\"tags\":[{\"tagId\":3,\"tagTitle\":\"mug\"}],\"themes\":[{\"themeId\":\"t9\",\"themeTitle\":\"Tea time\"}]}}]}}");
    }

    @Test
    public void groupsLoadAndThemesOpen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HaowuFragment haowu = new HaowuFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, haowu).commitNow();
        final ListView list = (ListView) haowu.getView().findViewById(R.id.lv_theme_list);
        assertTrue(RecommendFragmentTest.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(list, "Cups")));
        assertTrue(server.stored("kdserver/theme.getThemeTagList").contains("30"));

        int first = list.getHeaderViewsCount();
        ViewGroup row = (ViewGroup) list.getAdapter().getView(first, null, list);
        ViewGroup themes = (ViewGroup) row.findViewById(R.id.haowu_themes);
        themes.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t9", next.getStringExtra("id"));
    }
}
