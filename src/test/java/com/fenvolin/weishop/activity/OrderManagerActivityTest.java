package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order page shows the open orders' counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class OrderManagerActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void showsOpenOrderCounts() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_order_getCount.do", "{\"waitPayCount\":4,\"waitPriceChangeCount\":1}");

        final OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();

        final TextView waitPay = (TextView) activity.findViewById(R.id.wait_pay_order_count);
        assertTrue(await(() -> "4".equals(waitPay.getText().toString())));
        assertEquals("1", ((TextView) activity.findViewById(R.id.wait_price_change_order_count)).getText().toString());
    }

    /** The share panel's 微信好友 goes to the WeChat chat sharer (wx), not the Moments one. */
    @Test
    public void wechatFriendsShareGoesToTheChatSharer() throws Exception {
        shop.signInSeller();
        com.fenvolin.lib.log.LogConfig.setEnabled(true);
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        activity.findViewById(R.id.jalnelix_download).performClick();
        ((android.view.View) TestViews.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "微信好友").getParent()).performClick();
        assertTrue(TestViews.sharedTo("wx"));
    }
}
