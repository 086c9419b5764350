package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.ProductTabAdapter;
import com.elvevik.fenvolin.adapter.TabPageIndicator;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.ShopProductFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop page shows shop/getShopDetail's header and shop/getShopItems under its sort tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShopDetailActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void shopAndItsProductsAreShown() throws Exception {
        rest.server.answerRest("api/shop/getShopDetail", "{\"status\":{\"code\":0},\"result\":"
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\",\"shopType\":1,\"favoriteCount\":12}}");
        rest.server.answerRest("api/shop/getShopItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Green tea\",\"itemPrice\":1999},"
                + "{\"itemId\":\"i2\",\"itemTitle\":\"Tea cup\",\"itemPrice\":500}]}");
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "s1")).setup().get();
        assertTrue(OlderRestServer.await(() -> activity.viewPager != null));
        assertEquals(View.VISIBLE, activity.findViewById(2131558566).getVisibility());
        final ProductTabAdapter tabs = activity.tabAdapter;
        assertEquals(4, tabs.getCount());
        assertTrue(OlderRestServer.await(() -> tabs.getFragment(0) != null
                && ((ShopProductFragment) tabs.getFragment(0)).getAdapter() != null
                && ((ShopProductFragment) tabs.getFragment(0)).getAdapter().getCount() == 2));
        // A product row shows on the default screen once the page is scrolled up, as a user would.
        activity.findViewById(2131558497).scrollBy(0, 10000);
        assertTrue(OlderRestServer.await(() -> OnScreen.find(
                activity.getWindow().getDecorView(), "Green tea") != null));
        String sent = rest.server.stored("api/shop/getShopItems");
        assertTrue(sent, sent.contains("s1"));
    }

    /** A recommended item without its sold quantity still lets the shop page show. */
    @Test
    public void recommendedItemWithoutSalesShowsTheShop() throws Exception {
        rest.server.answerRest("api/shop/getShopDetail", "{\"status\":{\"code\":0},\"result\":"
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\",\"shopType\":1,"
                + "\"recommendedItems\":[{\"itemId\":\"r1\",\"itemTitle\":\"Tea pot\",\"itemPrice\":900}]}}");
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "s1")).setup().get();
        assertTrue(OlderRestServer.await(() -> activity.viewPager != null));
        assertEquals(View.VISIBLE, activity.findViewById(2131558566).getVisibility());
    }

    /** A second tap on the selected price tab turns its order (2 up → 3 down) and reloads that page. */
    @Test
    public void priceTabTurnsItsOrder() throws Exception {
        rest.server.answerRest("api/shop/getShopDetail", "{\"status\":{\"code\":0},\"result\":"
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\",\"shopType\":1}}");
        rest.server.answerRest("api/shop/getShopItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Green tea\",\"itemPrice\":1999}]}");
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "s1")).setup().get();
        assertTrue(OlderRestServer.await(() -> activity.viewPager != null));
        TabPageIndicator tabs = (TabPageIndicator) activity.findViewById(android.R.id.tabs);
        tabs.getChildAt(2).performClick();
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/shop/getShopItems").contains("\"orderBy\":\"2\"")));
        tabs.getChildAt(2).performClick();
        assertEquals(3, activity.tabAdapter.getTab(2).order);
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/shop/getShopItems").contains("\"orderBy\":\"3\"")));
    }

    /** The shop page's search button opens the keyword screen, which opens the shop's results. */
    @Test
    public void searchButtonAsksForAKeyword() throws Exception {
        rest.server.answerRest("api/shop/getShopDetail", "{\"status\":{\"code\":0},\"result\":"
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\",\"shopType\":1}}");
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "s1")).setup().get();
        assertTrue(OlderRestServer.await(() -> activity.viewPager != null));
        activity.findViewById(2131558603).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchKeywordsActivity.class.getName(), next.getComponent().getClassName());
        SearchKeywordsActivity keywords = Robolectric.buildActivity(SearchKeywordsActivity.class, next).setup().get();
        ((android.widget.EditText) keywords.findViewById(2131558602)).setText("tea");
        keywords.findViewById(R.id.search).performClick();
        Intent results = shadowOf(keywords).getNextStartedActivity();
        assertEquals(SearchShopProductActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("tea", results.getStringExtra("keyword"));
        assertEquals("s1", results.getBundleExtra("params").getString("id"));
    }
}
