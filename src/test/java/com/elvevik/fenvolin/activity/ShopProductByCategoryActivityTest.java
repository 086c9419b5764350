package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.ShopProductFragmentByCategory;
import com.elvevik.fenvolin.fragment.ShopProductFragmentBySearch;
import com.elvevik.fenvolin.fragment.ShopProductTabFragmentByCategory;
import com.elvevik.fenvolin.fragment.ShopProductTabFragmentBySearch;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A shop's category chosen in the shop page's category dialog lists its products
 * (shop/getShopProducts); a keyword search in the shop lists the matches (shop/searchShopProducts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class ShopProductByCategoryActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private static final String ITEMS = "{\"status\":{\"code\":0},\"result\":{\"timeStamp\":800,\"items\":["
            + "{\"itemId\":\"i1\",\"title\":\"Green tea\",\"price\":1999},{\"itemId\":\"i2\",\"title\":\"Tea cup\",\"price\":500}]}}";

    @Test
    public void categoryProductsAreListed() throws Exception {
        rest.server.answerRest("api/shop/getShopProducts", ITEMS);
        ShopProductByCategoryActivity activity = Robolectric.buildActivity(ShopProductByCategoryActivity.class,
                new Intent().putExtra("category_name", "Tea").putExtra("shopID", "s1")
                        .putExtra("category", "7").putExtra("refer", "r")).setup().get();
        assertEquals("Tea", ((TextView) activity.findViewById(2131558491)).getText().toString());
        ShopProductTabFragmentByCategory tabs = (ShopProductTabFragmentByCategory)
                activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertListed(tabs.getCurrentFragment(), ShopProductFragmentByCategory.class);
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        String sent = rest.server.stored("api/shop/getShopProducts");
        assertTrue(sent, sent.contains("\"domainName\":\"s1\"") && sent.contains("\"taobaoCategoryId\":\"7\""));
    }

    @Test
    public void keywordMatchesAreListed() throws Exception {
        rest.server.answerRest("api/shop/searchShopProducts", ITEMS);
        Bundle params = new Bundle();
        params.putString("shopID", "s1");
        SearchKeywordsActivity keywords = Robolectric.buildActivity(SearchKeywordsActivity.class,
                new Intent().putExtra("params", params)
                        .putExtra("target", ShopProductBySearchActivity.class.getName())).setup().get();
        ((EditText) keywords.findViewById(2131558602)).setText("tea");
        keywords.findViewById(R.id.search).performClick();
        ShopProductBySearchActivity activity = Robolectric.buildActivity(ShopProductBySearchActivity.class,
                shadowOf(keywords).getNextStartedActivity()).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_confirm);
        assertTrue(OnScreen.visible(title) && title.getText().toString().equals("tea"));
        ShopProductTabFragmentBySearch tabs = (ShopProductTabFragmentBySearch)
                activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertListed(tabs.getCurrentFragment(), ShopProductFragmentBySearch.class);
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        String sent = rest.server.stored("api/shop/searchShopProducts");
        assertTrue(sent, sent.contains("\"keyWord\":\"tea\"") && sent.contains("\"shopId\":\"s1\""));
        // Searching again from the results starts the keyword screen with the keyword.
        activity.findViewById(R.id.tv_confirm).performClick();
        SearchKeywordsActivity again = Robolectric.buildActivity(SearchKeywordsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("tea", ((EditText) again.findViewById(2131558602)).getText().toString());
    }

    private static void assertListed(final Fragment page, Class<?> type) throws Exception {
        assertTrue(type.isInstance(page));
        final TemplateFragment<?, ?> list = (TemplateFragment<?, ?>) page;
        assertTrue(OlderRestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }
}
