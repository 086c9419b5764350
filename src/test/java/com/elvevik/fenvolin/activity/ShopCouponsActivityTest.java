package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.ShopCouponsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shop's coupons come from shop/getShopCoupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShopCouponsActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void couponsAreListed() throws Exception {
        rest.server.answerRest("service/shop/getShopCoupons", "{\"status\":{\"code\":0},\"result\":["
                + "{\"id\":7,\"full\":10000,\"reduce\":1000,\"status\":0,\"limit\":1,\"endTime\":1700000000000}]}");
        ShopCouponsActivity activity = Robolectric.buildActivity(ShopCouponsActivity.class,
                new Intent().putExtra("id", "s9")).setup().get();
        final ShopCouponsFragment fragment = (ShopCouponsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "100") != null));
        String sent = rest.server.stored("service/shop/getShopCoupons");
        assertTrue(sent, sent.contains("s9"));
    }
}
