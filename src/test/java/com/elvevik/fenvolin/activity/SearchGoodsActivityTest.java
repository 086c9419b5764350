package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.SearchGoodsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Goods found for a keyword (wd_wd_item_search.do); a picked good's tag goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SearchGoodsActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void pickedGoodsTagIsReturned() throws Exception {
        rest.server.answerRest("business/wd_wd_item_search.do", "{\"status\":{\"code\":0},\"result\":{\"items\":["
                + "{\"itemId\":\"g1\",\"name\":\"Green tea\",\"price\":1999}]}}");
        OlderRestServer.onlyFirstPage(rest.server, "business/wd_wd_item_search.do", "page", "1",
                "{\"status\":{\"code\":0},\"result\":{\"items\":[]}}");
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.keyword)).setText("tea");
        activity.findViewById(R.id.search).performClick();
        final SearchGoodsFragment goods = (SearchGoodsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(OlderRestServer.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        assertTrue(rest.server.stored("business/wd_wd_item_search.do").contains("tea"));

        goods.onTemplateItemClick(goods.getTemplateView(), null, 0);
        Intent tagSearch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchTagActivity.class.getName(), tagSearch.getComponent().getClassName());
        assertEquals("Green tea", tagSearch.getStringExtra("product_id"));
        shadowOf(activity).receiveResult(tagSearch, Activity.RESULT_OK, new Intent().putExtra("tag", "Tea"));
        assertTrue(activity.isFinishing());
        assertEquals("Tea", shadowOf(activity).getResultIntent().getStringExtra("tag"));
    }
}
