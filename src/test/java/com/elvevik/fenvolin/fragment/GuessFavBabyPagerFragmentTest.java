package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.request.StreetProductsResult;
import com.elvevik.fenvolin.request.StreetSubCategory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** "guess you like" makes a tab per category; a refresh reloads the visible tab's items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class GuessFavBabyPagerFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void categoryTabsAndRefresh() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", "{\"status\":{\"code\":0},\"result\":{"
                + "\"maxTimestamp\":300,\"minTimestamp\":100,\"products\":[{\"id\":\"p1\",\"price\":\"19.9\"}]}}");
        StreetProductsResult data = new StreetProductsResult();
        data.subCategories = new ArrayList<StreetSubCategory>();
        data.subCategories.add(category("c1", "Dresses", 2));
        data.subCategories.add(category("c2", "Albums", 1));
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        final GuessFavBabyPagerFragment pager = new GuessFavBabyPagerFragment();
        pager.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();

        assertEquals(2, pager.pager.getAdapter().getCount());
        assertTrue(OlderRestServer.await(() -> pager.getCurrentFragment() instanceof GuessFavBabyFragment
                && ((GuessFavBabyFragment) pager.getCurrentFragment()).waterfallView.getProductCount() == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(pager.getCurrentFragment().getView(), "19.9")));
        assertTrue(rest.server.stored("api/item/getStreetProducts").contains("\"taobao_category_id\":\"c1\""));

        pager.onRefresh();
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/item/getStreetProducts").split("\"c1\"").length == 3));
    }

    private static StreetSubCategory category(String id, String name, int openType) {
        StreetSubCategory category = new StreetSubCategory();
        category.appId = id;
        category.name = name;
        category.openType = openType;
        return category;
    }
}
