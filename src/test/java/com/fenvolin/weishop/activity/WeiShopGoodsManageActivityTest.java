package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;
import com.fenvolin.weishop.model.GoodsItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Goods manage lists the shop's goods by listing time (wd_wd_item_getList.do, orderby 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {com.elvevik.fenvolin.activity.RealTabHostShadow.class,
        com.elvevik.fenvolin.activity.RealTabHostShadow.Spec.class})
public class WeiShopGoodsManageActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void listsTheShopsGoods() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getList.do", "{\"items\":[{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990,\"stock\":\"5\"},"
                + "{\"itemId\":\"g2\",\"name\":\"Blue hat\",\"price\":2500,\"stock\":\"2\"}]}");

        final WeiShopGoodsManageActivity activity = Robolectric.buildActivity(WeiShopGoodsManageActivity.class).setup().get();

        assertTrue(await(() -> {
            ListView list = (ListView) activity.findViewById(R.id.goodlist);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount();
        }));
        ListView list = (ListView) activity.findViewById(R.id.goodlist);
        assertEquals("Red scarf", ((GoodsItem) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(list, "Blue hat"))));
        String sent = shop.posted("wd_wd_item_getList.do");
        assertTrue(sent, sent.contains("\"orderby\":\"1\""));
    }

    /** After a failed pull-to-refresh the list can be pulled again. */
    @Test
    public void refreshesAgainAfterAFailedRefresh() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getList.do", "{\"items\":[{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990}]}");
        final WeiShopGoodsManageActivity activity = Robolectric.buildActivity(WeiShopGoodsManageActivity.class).setup().get();
        assertTrue(await(() -> TestViews.findText(activity.getWindow().getDecorView(), "Red scarf") != null));
        shop.server.answerRest("business/wd_wd_item_getList.do", "{\"status\":{\"code\":1}}");
        final com.fenvolin.widget.IOSListView list = (com.fenvolin.widget.IOSListView) activity.findViewById(R.id.goodlist);
        final int loads = shop.posted("wd_wd_item_getList.do").split("pageNum").length;

        assertTrue(await(() -> {
            list.startRefresh();
            return shop.posted("wd_wd_item_getList.do").split("pageNum").length > loads + 1;
        }));
    }

    /** A good's menu previews it in the product page (the preview was built but never started). */
    @Test
    public void goodsMenuPreviewsTheGood() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getList.do", "{\"items\":[{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990}]}");
        final WeiShopGoodsManageActivity activity = Robolectric.buildActivity(WeiShopGoodsManageActivity.class).setup().get();
        assertTrue(await(() -> TestViews.findText(activity.getWindow().getDecorView(), "Red scarf") != null));
        ListView list = (ListView) activity.findViewById(R.id.goodlist);
        android.view.View row = TestViews.findText(list, "Red scarf");
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);

        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.view.View) TestViews.findText(menu.getWindow().getDecorView(), "预览商品").getParent()).performClick();
        android.content.Intent preview = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.ProductDetailActivity", preview.getComponent().getClassName());
        assertEquals("g1", preview.getStringExtra("id"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** A good deleted from its menu is announced (del_weishop_good) for the shop page and lists. */
    @Test
    public void deletedGoodIsAnnounced() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getList.do", "{\"items\":[{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990}]}");
        shop.answer("wd_wd_item_delete.do", "{}");
        final boolean[] announced = {false};
        android.support.v4.content.LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, android.content.Intent intent) {
                        announced[0] = true;
                    }
                }, new android.content.IntentFilter("com.fenvolin.action.del_weishop_good"));
        final WeiShopGoodsManageActivity activity = Robolectric.buildActivity(WeiShopGoodsManageActivity.class).setup().get();
        assertTrue(await(() -> TestViews.findText(activity.getWindow().getDecorView(), "Red scarf") != null));
        ListView list = (ListView) activity.findViewById(R.id.goodlist);
        android.view.View row = TestViews.findText(list, "Red scarf");
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.view.View) TestViews.findText(menu.getWindow().getDecorView(), "删除商品").getParent()).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(await(() -> announced[0]));
        assertTrue(shop.posted("wd_wd_item_delete.do").contains("g1"));
    }
}
