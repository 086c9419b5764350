package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.KDSuitFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The suit list (suit/getSuitList) opens a suit's detail, which shows its items
 * (suit/getSuitDetail) and then offers sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class KDSuitActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void suitListLeadsToItsDetail() throws Exception {
        rest.server.answerRest("api/suit/getSuitList", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":5000,"
                + "\"suits\":[{\"productId\":\"p1\",\"title\":\"Summer linen\"},{\"productId\":\"p2\",\"title\":\"City\"}]}}");
        OlderRestServer.onlyFirstPage(rest.server, "api/suit/getSuitList", "max_time", String.valueOf(Long.MAX_VALUE / 1000),
                "{\"status\":{\"code\":0},\"result\":{\"suits\":[]}}");
        rest.server.answerRest("api/suit/getSuitDetail", "{\"status\":{\"code\":0},\"result\":{\"url\":\"http://suit/p1\","
                + "\"description\":\"Light and easy\",\"items\":[{\"itemId\":\"i1\",\"title\":\"Linen shirt\",\"price\":12900},"
                + "{\"itemId\":\"i2\",\"title\":\"Straw hat\",\"price\":3900}]}}");
        KDSuitActivity list = Robolectric.buildActivity(KDSuitActivity.class,
                new Intent().putExtra("category_dominname", "summer")).setup().get();
        final KDSuitFragment suits = (KDSuitFragment) list.getCurrentFragment();
        assertTrue(OlderRestServer.await(() -> suits.getAdapter() != null && suits.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(list.getWindow().getDecorView(), "Summer linen") != null));
        assertTrue(rest.server.stored("api/suit/getSuitList").contains("max_time"));

        suits.onTemplateItemClick(suits.getTemplateView(), null, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SuitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("product_id"));

        final SuitDetailActivity activity = Robolectric.buildActivity(SuitDetailActivity.class, detail).setup().get();
        final ViewGroup items = (ViewGroup) activity.findViewById(R.id.ad_items_container);
        assertTrue(OlderRestServer.await(() -> items.getChildCount() == 2));
        assertTrue(rest.server.stored("api/suit/getSuitDetail").contains("p1"));
        assertEquals(View.VISIBLE, activity.actionView.getVisibility());
    }
}
