package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.net.ProductListData;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The products viewed along with a product (item/getProductList by product_id), in a 3-column grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class RecommendProductFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void alsoViewedLoadsAndOpens() throws Exception {
        rest.server.answerRest("api/item/getProductList", "{\"status\":{\"code\":0},\"result\":{\"start\":50,\"items\":["
                + "{\"itemId\":\"p1\",\"name\":\"Lamp\",\"price\":3900},{\"itemId\":\"p2\",\"name\":\"Desk\",\"price\":12900}]}}");
        // nothing in the app hosts the fragment: a plain activity does here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final RecommendProductFragment fragment = new RecommendProductFragment();
        Bundle args = new Bundle();
        args.putString("id", "p0");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "fragment").commitNow();
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(fragment.getView(), "Lamp")));
        String sent = rest.server.stored("api/item/getProductList");
        assertTrue(sent, sent.contains("p0") && sent.contains("50"));

        fragment.onTemplateItemClick(fragment.getTemplateView(), null, 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p2", opened.getStringExtra("id"));
        assertEquals("Desk", ((BabyItem) fragment.getAdapter().getItem(1)).name);
    }

    @Test
    public void itemsHandedInTheArgumentsShowWithoutARequest() throws Exception {
        BabyItem lamp = new BabyItem();
        lamp.itemId = "p1";
        lamp.name = "Lamp";
        ProductListData data = new ProductListData();
        data.setItems(Collections.singletonList(lamp));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final RecommendProductFragment fragment = new RecommendProductFragment();
        Bundle args = new Bundle();
        args.putString("id", "p0");
        args.putSerializable("data", data);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "fragment").commitNow();
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 1));
        assertEquals("[]", rest.server.stored("api/item/getProductList"));
    }
}
