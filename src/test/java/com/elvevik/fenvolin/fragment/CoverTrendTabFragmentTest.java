package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.Category;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each cover trend tab lists the trend feed of its own category (nothing in the tree hosts the tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class CoverTrendTabFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void eachTabListsItsCategorysTrend() throws Exception {
        rest.server.answerRest("api/trend/getCoverTrend", "{\"status\":{\"code\":0},\"result\":{"
                + "\"minTimeStamp\":100,\"maxTimeStamp\":900,\"items\":["
                + "{\"itemId\":\"$request.domainName\",\"name\":\"Linen shirt\",\"price\":12900},"
                + "{\"itemId\":\"i2\",\"name\":\"Straw hat\",\"price\":3900}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CoverTrendTabFragment tabs = new CoverTrendTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        tabs.setCategories(Arrays.asList(category("women", "女装"), category("men", "男装")));

        assertEquals("women", firstItemOfTab(tabs, 0));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(tabs.getFragment(0).getView(), "Linen shirt")));
        tabs.setCurrentTab(1);
        assertEquals("men", firstItemOfTab(tabs, 1));
    }

    private static String firstItemOfTab(final CoverTrendTabFragment tabs, final int index) throws Exception {
        assertTrue(OlderRestServer.await(() -> tabs.getFragment(index) != null
                && ((CoverTrendFragment) tabs.getFragment(index)).getAdapter() != null
                && ((CoverTrendFragment) tabs.getFragment(index)).getAdapter().getCount() > 0));
        return ((BabyItem) ((CoverTrendFragment) tabs.getFragment(index)).getAdapter().getItem(0)).itemId;
    }

    private static Category category(String id, String title) {
        Category category = new Category();
        category.id = id;
        category.title = title;
        return category;
    }
}
