package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.FeedChooseGoodsFragment;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.ShopInfo2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shop's goods are listed; a picked one goes through the tag search and back to tagging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedChooseGoodsActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void pickedGoodsComeBackAsTheTagResult() throws Exception {
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), Account.create("u1", "kd"));
        AccountInfo info = LoginHelper.getAccountInfo(RuntimeEnvironment.getApplication());
        info.shopInfo = new ShopInfo2();
        info.shopInfo.setShopCreated(true);
        info.shopInfo.setShopActive(true);
        LoginHelper.saveAccountInfo(RuntimeEnvironment.getApplication(), info);
        rest.server.answerRest("business/wd_wd_item_getList.do", "{\"status\":{\"code\":0},\"result\":{\"items\":["
                + "{\"itemId\":\"g1\",\"name\":\"Red bag\",\"imageUrl\":\"http://127.0.0.1/g1.jpg\"},"
                + "{\"itemId\":\"g2\",\"name\":\"Blue hat\",\"imageUrl\":\"http://127.0.0.1/g2.jpg\"}]}}");

        FeedChooseGoodsActivity activity = Robolectric.buildActivity(FeedChooseGoodsActivity.class).setup().get();
        assertTrue(OlderRestServer.await(() -> goods(activity) != null && goods(activity).getAdapter().getCount() >= 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Red bag") != null));
        ListView list = goods(activity);
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);

        Intent tagSearch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchTagActivity.class.getName(), tagSearch.getComponent().getClassName());
        assertEquals("g2", tagSearch.getStringExtra("product_id"));
        Intent picked = new Intent().putExtra("tag", "Blue hat").putExtra("product_id", "g2");
        shadowOf(activity).receiveResult(tagSearch, Activity.RESULT_OK, picked);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("g2", shadowOf(activity).getResultIntent().getStringExtra("product_id"));
    }

    private static ListView goods(FeedChooseGoodsActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedChooseGoodsFragment && ((FeedChooseGoodsFragment) f).getTemplateView() != null) {
                return (ListView) ((FeedChooseGoodsFragment) f).getTemplateView().getView();
            }
        }
        return null;
    }
}
