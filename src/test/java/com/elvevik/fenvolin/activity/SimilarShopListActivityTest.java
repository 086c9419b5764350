package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shops similar to a shop (recomSimilarShop.do); a tapped one opens its shop page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SimilarShopListActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void similarShopsOpenTheirShopPage() throws Exception {
        rest.server.answerRest("business/recomSimilarShop.do", "{\"status\":{\"code\":0},\"result\":["
                + "{\"shopId\":\"s2\",\"shopName\":\"Tea Garden\",\"isFavorite\":true},{\"shopId\":\"s3\",\"shopName\":\"Cup Shop\"}]}");
        SimilarShopListActivity activity = Robolectric.buildActivity(SimilarShopListActivity.class,
                new Intent().putExtra("id", "s1").putExtra("name", "Like Tea House")).setup().get();
        assertEquals("Like Tea House", ((TextView) activity.findViewById(R.id.app_name)).getText().toString());
        final ListView list = (ListView) activity.findViewById(R.id.lv_shop);
        assertTrue(OlderRestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Tea Garden") != null));
        assertTrue(rest.server.stored("business/recomSimilarShop.do").contains("\"combine_app_id\":\"s1\""));

        list.performItemClick(null, 0, 0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s2", shop.getStringExtra("id"));
    }
}
