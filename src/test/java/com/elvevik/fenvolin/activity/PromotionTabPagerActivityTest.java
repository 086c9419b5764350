package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.NewPromotionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The promotion pages open on the "preference" domain; its answer (promotion/getItems) gives
 * the product groups shown and the tabs of all promotion domains.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class PromotionTabPagerActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void promotionGroupsAndTabsAreShown() throws Exception {
        rest.server.answerRest("api/promotion/getItems", "{\"status\":{\"code\":0},\"result\":{"
                + "\"tabs\":[{\"domainName\":\"preference\",\"title\":\"Picks\"},{\"domainName\":\"flash\",\"title\":\"Flash\"}],"
                + "\"groups\":[{\"type\":2,\"title\":\"Tea\",\"minTimeStamp\":100,\"maxTimeStamp\":900,\"items\":["
                + "{\"itemId\":\"i1\",\"name\":\"Green tea\",\"price\":1999},{\"itemId\":\"i2\",\"name\":\"Tea cup\",\"price\":500}]}]}}");
        final PromotionTabPagerActivity activity = Robolectric.buildActivity(PromotionTabPagerActivity.class,
                new Intent()).setup().get();
        assertTrue(OlderRestServer.await(() -> activity.getCurrentFragment() instanceof NewPromotionFragment
                && ((NewPromotionFragment) activity.getCurrentFragment()).getAdapter() != null
                && ((NewPromotionFragment) activity.getCurrentFragment()).getAdapter().getCount() >= 2));
                assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        assertEquals(2, activity.tabWidget.getTabCount());
        assertEquals(0, activity.getCurrentTabIndex());
        assertTrue(rest.server.stored("api/promotion/getItems").contains("\"domainName\":\"preference\""));
    }
}
