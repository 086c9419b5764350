package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.ShopCategoryProductFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shop category's products come from shop/getShopCategoryItems for the routed shop and category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShopCategoryProductActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void categoryProductsAreListed() throws Exception {
        rest.server.answerRest("api/shop/getShopCategoryItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Green tea\",\"itemPrice\":1999}]}");
        ShopCategoryProductActivity activity = Robolectric.buildActivity(ShopCategoryProductActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fenvolin://shop/category?shopId=s1&categoryId=7&title=Tea")))
                .setup().get();
        assertEquals("Tea", ((TextView) activity.findViewById(2131558491)).getText().toString());
        final ShopCategoryProductFragment fragment = (ShopCategoryProductFragment)
                activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        String sent = rest.server.stored("api/shop/getShopCategoryItems");
        assertTrue(sent, sent.contains("s1") && sent.contains("7"));
    }
}
