package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.ProductClusterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A product cluster lists the products the cluster request answers for its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ProductClusterActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void clusterProductsAreListed() throws Exception {
        rest.server.answerRest("api/item/getClusterItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Green tea\",\"itemPrice\":1999},"
                + "{\"itemId\":\"i2\",\"itemTitle\":\"Tea cup\",\"itemPrice\":500}]}");
        ProductClusterActivity activity = Robolectric.buildActivity(ProductClusterActivity.class,
                new Intent().putExtra("guessid", "g5").putExtra("guessname", "Tea time")).setup().get();
        assertEquals("Tea time", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        final ProductClusterFragment fragment = (ProductClusterFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        String sent = rest.server.stored("api/item/getClusterItems");
        assertTrue(sent, sent.contains("g5"));
    }
}
