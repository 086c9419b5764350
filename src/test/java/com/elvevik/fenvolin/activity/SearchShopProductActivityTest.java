package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.SearchShopProductFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A keyword typed for a shop opens that shop's matching products (shop/searchShopItems). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SearchShopProductActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void matchingProductsAreListed() throws Exception {
        rest.server.answerRest("api/shop/searchShopItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Green tea\",\"itemPrice\":1999},"
                + "{\"itemId\":\"i2\",\"itemTitle\":\"Tea cup\",\"itemPrice\":500}]}");
        Bundle params = new Bundle();
        params.putString("id", "s1");
        SearchKeywordsActivity keywords = Robolectric.buildActivity(SearchKeywordsActivity.class,
                new Intent().putExtra("params", params)
                        .putExtra("target", SearchShopProductActivity.class.getName())).setup().get();
        ((EditText) keywords.findViewById(2131558602)).setText("tea");
        keywords.findViewById(R.id.search).performClick();
        Intent next = shadowOf(keywords).getNextStartedActivity();
        assertEquals(SearchShopProductActivity.class.getName(), next.getComponent().getClassName());
        SearchShopProductActivity activity = Robolectric.buildActivity(SearchShopProductActivity.class, next)
                .setup().get();
        assertEquals("tea", ((TextView) activity.findViewById(R.id.search)).getText().toString());
        final SearchShopProductFragment fragment = (SearchShopProductFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        String sent = rest.server.stored("api/shop/searchShopItems");
        assertTrue(sent, sent.contains("tea") && sent.contains("s1"));
    }
}
