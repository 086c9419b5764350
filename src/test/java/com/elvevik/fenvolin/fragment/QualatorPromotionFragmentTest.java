package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The promotion page lists what promotion/getItems answers (no upper time bound at first). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class QualatorPromotionFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void promotedItemsAreListed() throws Exception {
        rest.server.answerRest("api/promotion/getItems", "{\"status\":{\"code\":0},\"result\":{"
                + "\"minTimeStamp\":100,\"maxTimeStamp\":900,\"items\":["
                + "{\"itemId\":\"i1\",\"name\":\"Silk scarf\",\"price\":9900}]}}");
        OlderRestServer.onlyFirstPage(rest.server, "api/promotion/getItems", "maxTimeStamp", String.valueOf(Long.MAX_VALUE),
                "{\"status\":{\"code\":0},\"result\":{\"items\":[]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final QualatorPromotionFragment promotions = new QualatorPromotionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, promotions).commitNow();
        assertTrue(OlderRestServer.await(() -> promotions.getAdapter() != null && promotions.getAdapter().getCount() == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(promotions.getView(), "Silk scarf")));
        assertTrue(rest.server.stored("api/promotion/getItems").contains(String.valueOf(Long.MAX_VALUE)));
        // Load more asks below the oldest item held, not for the same page again.
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/promotion/getItems").contains("\"maxTimeStamp\":\"100\"")));
    }
}
